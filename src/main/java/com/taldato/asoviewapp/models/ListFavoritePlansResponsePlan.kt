/*
 * Maps one favorite plan from a Moshi-decoded response. Unlike the base plan entry, it has a
 * single imageUrl and adds sales-period, skip-line and review fields.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * reviewCount is read from a JSON string, not a number. regularPrice, discountRate and rating
 * default to null when omitted; every other property must be present and non-null for decoding to
 * succeed.
 */
data class ListFavoritePlansResponsePlan(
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
