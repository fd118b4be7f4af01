package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Holds a list of imageUrls; only regularPrice and discountRate are optional and default to null.
 */
data class ListWakuwariPlansResponseWakuwariPlan(
    @Json(name = "name") val name: String,
    @Json(name = "planName") val planName: String,
    @Json(name = "baseName") val baseName: String,
    @Json(name = "imageUrls") val imageUrls: List<String>,
    @Json(name = "sellingPrice") val sellingPrice: Int,
    @Json(name = "favorite") val favorite: Boolean,
    @Json(name = "regularPrice") val regularPrice: Int? = null,
    @Json(name = "discountRate") val discountRate: Int? = null
)
