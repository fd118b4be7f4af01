/*
 * Holds the decoded plans of a ranking reply under the JSON key plans.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Its element type differs from the location ranking plan type.
 */
data class ListRankingPlansResponse(
    @Json(name = "plans")
    val plans: List<ListRankingPlansResponsePlan>,
)
