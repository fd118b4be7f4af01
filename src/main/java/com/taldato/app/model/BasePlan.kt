/*
 * Describes one plan offered by a base through the shared Plan interfaces. Its subtitle is its
 * genre.
 */
package com.taldato.app.model

/**
 * @property sellingPrice カンマなしの数値
 * @property regularPrice カンマなしの数値
 * @property discountAmount カンマなしの数値
 */
data class BasePlan(
    override val planCode: String,
    override val planName: String,
    override val planImageUrls: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountAmount: Int?,
    override val discountCoupon: Boolean,
    override val isFavorite: Boolean,
    val genre: String
) : Plan, PlanSubTitle, PlanDiscountCoupon {

    override val subTitle: String
        get() = genre
}
