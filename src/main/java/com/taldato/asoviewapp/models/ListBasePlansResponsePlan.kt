/*
 * Holds one plan entry from a base plans list, decoded by Moshi, with each property bound to the
 * JSON key of the same name.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * regularPrice and discountRate default to null, so a missing key is accepted; every other
 * property has no default, so an absent or null value fails decoding.
 */
data class ListBasePlansResponsePlan(
    @JsonName(name = "name")
    val name: String,
    @JsonName(name = "planName")
    val planName: String,
    @JsonName(name = "imageUrls")
    val imageUrls: List<String>,
    @JsonName(name = "sellingPrice")
    val sellingPrice: Int,
    @JsonName(name = "leisureName")
    val leisureName: String,
    @JsonName(name = "favorite")
    val favorite: Boolean,
    @JsonName(name = "couponDiscount")
    val couponDiscount: Boolean,
    @JsonName(name = "regularPrice")
    val regularPrice: Int? = null,
    @JsonName(name = "discountRate")
    val discountRate: Int? = null
)
