package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * The plans list sits under the "plans" key and is never null.
 */
data class ListPlansResponse(
    @Json(name = "plans")
    val plans: List<ListPlansResponsePlan>
)
