package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Each JSON key matches its property name. Only regularPrice and discountRate are nullable with a
 * null default, so a plan can be built without them.
 */
data class ListBasePlansResponsePlan(
    @Json(name = "name")
    val name: String,
    @Json(name = "planName")
    val planName: String,
    @Json(name = "imageUrls")
    val imageUrls: List<String>,
    @Json(name = "sellingPrice")
    val sellingPrice: Int,
    @Json(name = "leisureName")
    val leisureName: String,
    @Json(name = "favorite")
    val favorite: Boolean,
    @Json(name = "couponDiscount")
    val couponDiscount: Boolean,
    @Json(name = "regularPrice")
    val regularPrice: Int? = null,
    @Json(name = "discountRate")
    val discountRate: Int? = null
)
