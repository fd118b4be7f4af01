package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Only regularPrice, discountRate and rating may be null, defaulting to null; reviewCount is a
 * String while prices are Int.
 */
data class ListRankingLocationPlansResponsePlan(
    @p_2(name = "name")
    val name: String,
    @p_2(name = "planName")
    val planName: String,
    @p_2(name = "baseName")
    val baseName: String,
    @p_2(name = "imageUrl")
    val imageUrl: String,
    @p_2(name = "sellingPrice")
    val sellingPrice: Int,
    @p_2(name = "favorite")
    val favorite: Boolean,
    @p_2(name = "couponDiscount")
    val couponDiscount: Boolean,
    @p_2(name = "skipLine")
    val skipLine: Boolean,
    @p_2(name = "reviewCount")
    val reviewCount: String,
    @p_2(name = "regularPrice")
    val regularPrice: Int? = null,
    @p_2(name = "discountRate")
    val discountRate: Int? = null,
    @p_2(name = "rating")
    val rating: Float? = null,
)
