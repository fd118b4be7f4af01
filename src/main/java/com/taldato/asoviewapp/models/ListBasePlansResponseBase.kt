package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * reviewCount is a String unlike allPlanCount; nothing here ties plans' size to allPlanCount.
 */
data class ListBasePlansResponseBase(
    @p_2(name = "name")
    val name: String,
    @p_2(name = "baseName")
    val baseName: String,
    @p_2(name = "location")
    val location: String,
    @p_2(name = "rating")
    val rating: Float,
    @p_2(name = "reviewCount")
    val reviewCount: String,
    @p_2(name = "plans")
    val plans: List<ListBasePlansResponsePlan>,
    @p_2(name = "allPlanCount")
    val allPlanCount: Int,
)
