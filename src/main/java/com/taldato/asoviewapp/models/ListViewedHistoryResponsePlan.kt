/*
 * Holds one plan entry from a viewed-history listing, with each property bound through a Moshi
 * @Json name to the JSON key of the same spelling.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * reviewCount is typed as a string while the prices are integers; only regularPrice, discountRate
 * and rating may be null, defaulting to null.
 */
data class ListViewedHistoryResponsePlan(
    @JsonName(name = "name") val name: String,
    @JsonName(name = "planName") val planName: String,
    @JsonName(name = "baseName") val baseName: String,
    @JsonName(name = "imageUrl") val imageUrl: String,
    @JsonName(name = "sellingPrice") val sellingPrice: Int,
    @JsonName(name = "favorite") val favorite: Boolean,
    @JsonName(name = "couponDiscount") val couponDiscount: Boolean,
    @JsonName(name = "outsideSalesPeriod") val outsideSalesPeriod: Boolean,
    @JsonName(name = "skipLine") val skipLine: Boolean,
    @JsonName(name = "reviewCount") val reviewCount: String,
    @JsonName(name = "regularPrice") val regularPrice: Int? = null,
    @JsonName(name = "discountRate") val discountRate: Int? = null,
    @JsonName(name = "rating") val rating: Float? = null
)
