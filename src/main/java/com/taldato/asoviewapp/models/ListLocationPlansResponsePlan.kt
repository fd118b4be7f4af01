/*
 * Maps one plan from a JSON listing, with its names, image URLs, integer selling price, and
 * favourite and coupon flags.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListLocationPlansResponsePlan(
    @Json(name = "name") val name: String,
    @Json(name = "planName") val planName: String,
    @Json(name = "baseName") val baseName: String,
    @Json(name = "imageUrls") val imageUrls: List<String>,
    @Json(name = "sellingPrice") val sellingPrice: Int,
    @Json(name = "favorite") val favorite: Boolean,
    @Json(name = "couponDiscount") val couponDiscount: Boolean,
    @Json(name = "regularPrice") val regularPrice: Int? = null,
    @Json(name = "discountRate") val discountRate: Int? = null
)
