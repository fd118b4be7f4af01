/*
 * Holds one plan listed under a Location, with the same fields as FavoritePlan, and shows baseName
 * as the subtitle on each access.
 */
package com.taldato.app.model

data class LocationPlan(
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

    override val subTitle: String
        get() = baseName
}
