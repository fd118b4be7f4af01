/*
 * Carries one page of plan entries plus an optional next-page token that defaults to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class ListWakuwariPlansResponse(
    @JsonName(name = "wakuwariPlans") val wakuwariPlans: List<ListWakuwariPlansResponseWakuwariPlan>,
    @JsonName(name = "nextPageToken") val nextPageToken: String? = null
)
