package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * reviewCount is held as a String, not a number. A plan carries a single imageUrl. rating,
 * regularPrice and discountRate are nullable and default to null.
 */
data class ListFavoritePlansResponsePlan(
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
    @Json(name = "outsideSalesPeriod")
    val outsideSalesPeriod: Boolean,
    @Json(name = "skipLine")
    val skipLine: Boolean,
    @Json(name = "reviewCount")
    val reviewCount: String,
    @Json(name = "regularPrice")
    val regularPrice: Int? = null,
    @Json(name = "discountRate")
    val discountRate: Int? = null,
    @Json(name = "rating")
    val rating: Float? = null
)
