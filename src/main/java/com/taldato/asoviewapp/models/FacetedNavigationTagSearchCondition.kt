/*
 * Holds the criteria for a faceted-navigation tag search, mapped to JSON by Moshi under the key
 * named in each @Json annotation.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Every property is nullable with a null default, so callers can pass only the criteria they need
 * as named arguments; counts, coordinates and lists are not checked here.
 */
data class FacetedNavigationTagSearchCondition (
    @Json(name = "latitude")
    val latitude: Double? = null,
    @Json(name = "longitude")
    val longitude: Double? = null,
    @Json(name = "destination")
    val destination: String? = null,
    @Json(name = "leisure")
    val leisure: String? = null,
    @Json(name = "experienceDate")
    val experienceDate: String? = null,
    @Json(name = "adultQuantity")
    val adultQuantity: Int? = null,
    @Json(name = "childQuantity")
    val childQuantity: Int? = null,
    @Json(name = "minimumAge")
    val minimumAge: Int? = null,
    @Json(name = "filters")
    val filters: List<String>? = null,
    @Json(name = "excludeBaseNumbers")
    val excludeBaseNumbers: List<Int>? = null
)
