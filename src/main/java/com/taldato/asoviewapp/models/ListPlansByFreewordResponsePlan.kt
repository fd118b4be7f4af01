package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Unlike ListPlansResponsePlan, this holds a list of image URLs and a location, and has no
 * outsideSalesPeriod. reviewCount is a String, and the last four fields default to null.
 */
data class ListPlansByFreewordResponsePlan(
    @Json(name = "name")
    val name: String,
    @Json(name = "planName")
    val planName: String,
    @Json(name = "baseName")
    val baseName: String,
    @Json(name = "imageUrls")
    val imageUrls: List<String>,
    @Json(name = "sellingPrice")
    val sellingPrice: Int,
    @Json(name = "favorite")
    val favorite: Boolean,
    @Json(name = "couponDiscount")
    val couponDiscount: Boolean,
    @Json(name = "skipLine")
    val skipLine: Boolean,
    @Json(name = "location")
    val location: String,
    @Json(name = "reviewCount")
    val reviewCount: String,
    @Json(name = "regularPrice")
    val regularPrice: Int? = null,
    @Json(name = "discountRate")
    val discountRate: Int? = null,
    @Json(name = "ageLimit")
    val ageLimit: String? = null,
    @Json(name = "rating")
    val rating: Float? = null
)
