/*
 * Holds one recommended plan's listing with a list of image URLs, location and an optional age
 * limit. It has the members of Plan but does not implement it. regularPrice, discountRate and
 * rating may be null.
 */
package app.model

data class RecommendFreeWordPlan(
    val planCode: String,
    val planName: String,
    val baseName: String,
    val imageUrls: List<String>,
    val sellingPrice: Int,
    val regularPrice: Int?,
    val discountRate: Int?,
    val couponDiscount: Boolean,
    val isFavorite: Boolean,
    val isSkipLine: Boolean,
    val location: String,
    val ageLimit: String?,
    val rating: Float?,
    val reviewCount: Int,
)
