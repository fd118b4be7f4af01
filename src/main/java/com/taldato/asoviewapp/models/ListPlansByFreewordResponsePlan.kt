/*
 * Models one plan from a free-word search response, read from JSON through Moshi. Each @Json
 * annotation (imported as JsonName) ties a property to its JSON key, which here always matches the
 * property name.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * Every non-null property has no default, so its key must be present; only regularPrice,
 * discountRate, ageLimit and rating default to null. Prices are Int, but reviewCount is a String.
 */
data class ListPlansByFreewordResponsePlan(
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "planName")
    val planName: String,
    @JsonName(name = "baseName")
    val baseName: String,
    @JsonName(name = "imageUrls")
    val imageUrls: List<String>,
    @JsonName(name = "sellingPrice")
    val sellingPrice: Int,
    @JsonName(name = "favorite")
    val favorite: Boolean,
    @JsonName(name = "couponDiscount")
    val couponDiscount: Boolean,
    @JsonName(name = "skipLine")
    val skipLine: Boolean,
    @JsonName(name = "location")
    val location: String,
    @JsonName(name = "reviewCount")
    val reviewCount: String,
    @JsonName(name = "regularPrice")
    val regularPrice: Int? = null,
    @JsonName(name = "discountRate")
    val discountRate: Int? = null,
    @JsonName(name = "ageLimit")
    val ageLimit: String? = null,
    @JsonName(name = "rating")
    val rating: Float? = null
)
