package com.taldato.asoviewapp.models

import db.Json

/**
 * date is kept as a String; no format is checked here.
 */
data class CreateViewedHistoryRequestAboutPlan(
    @Json(name = "planCode") val planCode: String? = null,
    @Json(name = "date") val date: String? = null,
)
