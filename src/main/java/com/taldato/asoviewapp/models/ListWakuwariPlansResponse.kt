package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * wakuwariPlans must always be given; nextPageToken may be omitted, defaulting to null.
 */
data class ListWakuwariPlansResponse(
    @Json(name = "wakuwariPlans") val wakuwariPlans: List<ListWakuwariPlansResponseWakuwariPlan>,
    @Json(name = "nextPageToken") val nextPageToken: String? = null
)
