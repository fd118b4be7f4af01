/*
 * Wraps the viewed-history plans that Moshi reads from the JSON key plans.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListViewedHistoryResponse(
    @Json(name = "plans")
    val plans: List<ListViewedHistoryResponsePlan>,
)
