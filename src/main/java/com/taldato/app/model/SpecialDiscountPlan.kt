/*
 * Describes a special-discount plan whose subtitle is its base name and whose sold count becomes a
 * display label through a rounding unit.
 */
package com.taldato.app.model

data class SpecialDiscountPlan(
    override val planCode: String,
    override val planName: String,
    override val planImageUrls: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountAmount: Int?,
    override val isFavorite: Boolean,
    val baseName: String,
    val soldCount: Long,
) : Plan, PlanSubTitle {

    override val subTitle: String
        get() = baseName

    val roundedSoldCount: String
        get() {
            val unit = UnitForRoundingSpecialDiscountSoldCount.createWithSoldCount(soldCount)
            // The unit is chosen from the sold count. Zero shows the rounded count as a plain
            // total, while the other units add 以上 to mark it as a lower bound. Both use the
            // locale's grouping separators.
            return when (unit) {
                UnitForRoundingSpecialDiscountSoldCount.Zero -> {
                    String.format("%,d", unit.rounded(soldCount)) + "枚"
                }
                UnitForRoundingSpecialDiscountSoldCount.Ten,
                UnitForRoundingSpecialDiscountSoldCount.Fifty,
                UnitForRoundingSpecialDiscountSoldCount.OneHundred -> {
                    String.format("%,d", unit.rounded(soldCount)) + "枚以上"
                }
            }
        }
}
