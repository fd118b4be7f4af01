/*
 * Holds one recommended plan with a single imageUrl instead of a list. It does not implement Plan,
 * and its regular price, discount rate and rating are nullable.
 */
package app.model

data class RecommendPlan(
    val planCode: String,
    val planName: String,
    val baseName: String,
    val imageUrl: String,
    val sellingPrice: Int,
    val regularPrice: Int?,
    val discountRate: Int?,
    val couponDiscount: Boolean,
    val isFavorite: Boolean,
    val isSkipLine: Boolean,
    val rating: Float?,
    val reviewCount: Int
)
