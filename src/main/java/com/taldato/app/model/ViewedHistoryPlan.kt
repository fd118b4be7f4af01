/*
 * Joins a plan's prices, discount and favourite flag with its base name, which also serves as the
 * subtitle required by PlanSubTitle, and offers a fixed DUMMY instance.
 */
package com.taldato.app.model

import kotlin.collections.listOf

data class ViewedHistoryPlan(
  override val planCode: String,
  override val planName: String,
  override val planImageUrls: List<String>,
  override val sellingPrice: Int,
  override val regularPrice: Int?,
  override val discountAmount: Int?,
  override val discountCoupon: Boolean,
  override val isFavorite: Boolean,
  val baseName: String
) : Plan,
  PlanSubTitle,
  PlanDiscountCoupon {

  /**
   * Returns baseName as it is, so the subtitle and the base name are always equal.
   */
  override val subTitle: String
    get() = baseName

  companion object {

    /**
     * Has an empty planCode, one empty image URL, 9999 for both prices and a null discountAmount.
     */
    val DUMMY = ViewedHistoryPlan(
      planCode = "",
      planName = "\u3000\u3000\u3000\u3000\u3000\u3000",
      planImageUrls = listOf(""),
      sellingPrice = 9999,
      regularPrice = 9999,
      discountAmount = null,
      discountCoupon = false,
      isFavorite = false,
      baseName = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"
    )
  }
}
