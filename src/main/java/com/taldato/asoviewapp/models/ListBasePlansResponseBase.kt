/*
 * One base with its plans: rating is a Float and allPlanCount an Int, while reviewCount stays a
 * String.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Each property is non-null and has no default, so every value must be supplied on construction.
 */
data class ListBasePlansResponseBase(
    @Json(name = "name")
    val name: String,
    @Json(name = "baseName")
    val baseName: String,
    @Json(name = "location")
    val location: String,
    @Json(name = "rating")
    val rating: Float,
    @Json(name = "reviewCount")
    val reviewCount: String,
    @Json(name = "plans")
    val plans: List<ListBasePlansResponsePlan>,
    @Json(name = "allPlanCount")
    val allPlanCount: Int,
)
