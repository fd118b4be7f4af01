/*
 * Describes one special discount plan that Moshi maps from JSON, each property bound to the JSON
 * key of the same name.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSpecialDiscountPlansResponseSpecialDiscountPlan(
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
    @Json(name = "soldCount")
    val soldCount: String,
    @Json(name = "regularPrice")
    val regularPrice: Int? = null,
    @Json(name = "discountRate")
    val discountRate: Int? = null,
)
