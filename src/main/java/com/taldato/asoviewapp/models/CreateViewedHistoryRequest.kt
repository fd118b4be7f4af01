package com.taldato.asoviewapp.models

import db.Json

/**
 * Both fields default to null; plans may also be empty.
 */
data class CreateViewedHistoryRequest(
    @Json(name = "plans") val plans: List<CreateViewedHistoryRequestAboutPlan>? = null,
    @Json(name = "memberNumber") val memberNumber: String? = null,
)
