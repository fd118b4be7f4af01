package com.taldato.asoviewapp.models

import json.JsonName

/**
 * Each JSON key matches its property name. Only regularPrice and discountRate are nullable with a
 * null default, so a plan can be built without them.
 */
data class ListBasePlansResponsePlan(
    @JsonName("name")
    val name: String,
    @JsonName("planName")
    val planName: String,
    @JsonName("imageUrls")
    val imageUrls: List<String>,
    @JsonName("sellingPrice")
    val sellingPrice: Int,
    @JsonName("leisureName")
    val leisureName: String,
    @JsonName("favorite")
    val favorite: Boolean,
    @JsonName("couponDiscount")
    val couponDiscount: Boolean,
    @JsonName("regularPrice")
    val regularPrice: Int? = null,
    @JsonName("discountRate")
    val discountRate: Int? = null
)
