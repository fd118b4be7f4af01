package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Both fields default to null; aboutPlans may also be empty.
 */
data class CreateViewedHistoryRequest(
    @Json(name = "aboutPlans") val aboutPlans: List<CreateViewedHistoryRequestAboutPlan>? = null,
    @Json(name = "memberNumber") val memberNumber: String? = null,
)
