package com.taldato.asoviewapp.models

import json.JsonName

/**
 * reviewCount is held as a String, not a number. A plan carries a single imageUrl. rating,
 * regularPrice and discountRate are nullable and default to null.
 */
data class ListFavoritePlansResponsePlan(
    @JsonName("name")
    val name: String,
    @JsonName("planName")
    val planName: String,
    @JsonName("baseName")
    val baseName: String,
    @JsonName("imageUrl")
    val imageUrl: String,
    @JsonName("sellingPrice")
    val sellingPrice: Int,
    @JsonName("favorite")
    val favorite: Boolean,
    @JsonName("couponDiscount")
    val couponDiscount: Boolean,
    @JsonName("outsideSalesPeriod")
    val outsideSalesPeriod: Boolean,
    @JsonName("skipLine")
    val skipLine: Boolean,
    @JsonName("reviewCount")
    val reviewCount: String,
    @JsonName("regularPrice")
    val regularPrice: Int? = null,
    @JsonName("discountRate")
    val discountRate: Int? = null,
    @JsonName("rating")
    val rating: Float? = null
)
