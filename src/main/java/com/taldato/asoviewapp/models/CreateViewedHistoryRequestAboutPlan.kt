package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * viewedAt is kept as a String; no format is checked here.
 */
data class CreateViewedHistoryRequestAboutPlan(
    @Json(name = "planCode") val planCode: String? = null,
    @Json(name = "viewedAt") val viewedAt: String? = null,
)
