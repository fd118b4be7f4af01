package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Every field is nullable and defaults to null, so any subset of conditions can be set, and a
 * no-argument instance sets none.
 */
data class FacetedNavigationTagSearchCondition (
    @p_2(name = "latitude")
    val latitude: Double? = null,
    @p_2(name = "longitude")
    val longitude: Double? = null,
    @p_2(name = "destination")
    val destination: String? = null,
    @p_2(name = "leisure")
    val leisure: String? = null,
    @p_2(name = "experienceDate")
    val experienceDate: String? = null,
    @p_2(name = "adultQuantity")
    val adultQuantity: Int? = null,
    @p_2(name = "childQuantity")
    val childQuantity: Int? = null,
    @p_2(name = "minimumAge")
    val minimumAge: Int? = null,
    @p_2(name = "filters")
    val filters: List<String>? = null,
    @p_2(name = "excludeBaseNumbers")
    val excludeBaseNumbers: List<Int>? = null
)
