/*
 * Describes one plan in a location ranking reply, decoded by Moshi. Fields without defaults are
 * required, while regular price, discount rate and rating may be missing and then stay null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Review count arrives as a String, unlike the numeric prices, so it needs parsing before any
 * arithmetic.
 */
data class ListRankingLocationPlansResponsePlan(
    @Json(name = "name")
    val name: String,
    @Json(name = "planName")
    val planName: String,
    @Json(name = "baseName")
    val baseName: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
    @Json(name = "sellingPrice")
    val sellingPrice: Int,
    @Json(name = "favorite")
    val favorite: Boolean,
    @Json(name = "couponDiscount")
    val couponDiscount: Boolean,
    @Json(name = "skipLine")
    val skipLine: Boolean,
    @Json(name = "reviewCount")
    val reviewCount: String,
    @Json(name = "regularPrice")
    val regularPrice: Int? = null,
    @Json(name = "discountRate")
    val discountRate: Int? = null,
    @Json(name = "rating")
    val rating: Float? = null,
)
