package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Every field defaults to null, so an empty request is constructible.
 */
data class CreateFavoritePlansRequest(
    @p_2(name = "plans") val plans: List<CreateFavoritePlansRequestPlan>? = null,
    @p_2(name = "memberNumber") val memberNumber: String? = null,
)
