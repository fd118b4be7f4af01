/*
 * Holds a favorited plan's prices, images, coupon flag and favorite flag, and shows its base name
 * as the subtitle.
 */
package com.taldato.app.model

data class FavoritePlan(
    override val planCode: String,
    override val planName: String,
    override val planImageUrls: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountAmount: Int?,
    override val discountCoupon: Boolean,
    override val isFavorite: Boolean,
    val baseName: String
) : Plan, PlanSubTitle, PlanDiscountCoupon {

    /**
     * Read from baseName on every access, so the subtitle always matches it.
     */
    override val subTitle: String
        get() = baseName

    companion object {

        /**
         * One shared fixed instance with an empty code and image URL, 9999 as both selling and
         * regular price, no discount and neither coupon nor favorite set.
         */
        val DUMMY = FavoritePlan(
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
