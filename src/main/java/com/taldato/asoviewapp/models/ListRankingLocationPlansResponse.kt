/*
 * Wraps the ranked plans of a location ranking reply.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * The list keeps the order of the JSON array.
 */
data class ListRankingLocationPlansResponse(
    @Json(name = "plans")
    val plans: List<ListRankingLocationPlansResponsePlan>,
)
