/*
 * Models one plan in a plain plan-list response, mapped from JSON by Moshi through per-property
 * @Json names. Unlike the free-word plan, it has one imageUrl rather than a list and an
 * outsideSalesPeriod flag, and it has no location or ageLimit.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * Only the three nullable properties (regularPrice, discountRate, rating) default to null; all
 * others have no default.
 */
data class ListPlansResponsePlan(
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "planName")
    val planName: String,
    @JsonName(name = "baseName")
    val baseName: String,
    @JsonName(name = "imageUrl")
    val imageUrl: String,
    @JsonName(name = "sellingPrice")
    val sellingPrice: Int,
    @JsonName(name = "favorite")
    val favorite: Boolean,
    @JsonName(name = "couponDiscount")
    val couponDiscount: Boolean,
    @JsonName(name = "outsideSalesPeriod")
    val outsideSalesPeriod: Boolean,
    @JsonName(name = "skipLine")
    val skipLine: Boolean,
    @JsonName(name = "reviewCount")
    val reviewCount: String,
    @JsonName(name = "regularPrice")
    val regularPrice: Int? = null,
    @JsonName(name = "discountRate")
    val discountRate: Int? = null,
    @JsonName(name = "rating")
    val rating: Float? = null
)
