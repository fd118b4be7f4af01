package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * date is a plain String; no format is checked here.
 */
data class CreateFavoritePlansRequestPlan(
    @p_2(name = "planCode") val planCode: String? = null,
    @p_2(name = "date") val date: String? = null,
)
