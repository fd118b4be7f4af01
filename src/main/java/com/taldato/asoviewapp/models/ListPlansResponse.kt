/*
 * Wraps the plan list found under the JSON key "plans".
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class ListPlansResponse(
    @JsonName(name = "plans")
    val plans: List<ListPlansResponsePlan>
)
