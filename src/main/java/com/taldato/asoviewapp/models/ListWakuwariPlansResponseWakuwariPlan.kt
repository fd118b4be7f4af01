/*
 * Describes one plan in a paged plan list, mapped from JSON through Moshi @Json names.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * Unlike the viewed-history plan it holds a list of image URLs; regularPrice and discountRate
 * default to null.
 */
data class ListWakuwariPlansResponseWakuwariPlan(
    @JsonName(name = "name") val name: String,
    @JsonName(name = "planName") val planName: String,
    @JsonName(name = "baseName") val baseName: String,
    @JsonName(name = "imageUrls") val imageUrls: List<String>,
    @JsonName(name = "sellingPrice") val sellingPrice: Int,
    @JsonName(name = "favorite") val favorite: Boolean,
    @JsonName(name = "regularPrice") val regularPrice: Int? = null,
    @JsonName(name = "discountRate") val discountRate: Int? = null
)
