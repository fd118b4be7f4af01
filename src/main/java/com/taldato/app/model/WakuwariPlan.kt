/*
 * Carries one plan's listing data through the Plan and PlanSubTitle interfaces.
 */
package com.taldato.app.model

data class WakuwariPlan(
    override val planCode: String,
    override val planName: String,
    override val planImageUrls: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountAmount: Int?,
    override val isFavorite: Boolean,
    val baseName: String
) : Plan, PlanSubTitle {
    /**
     * The subtitle shown for this plan is its baseName.
     */
    override val subTitle: String
        get() = baseName
}
