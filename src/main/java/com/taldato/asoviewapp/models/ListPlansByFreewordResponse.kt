/*
 * Maps one page of freeword plan search results.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPlansByFreewordResponse(
    @Json(name = "plans") val plans: List<ListPlansByFreewordResponsePlan>,
    @Json(name = "nextPageToken") val nextPageToken: String? = null,
    @Json(name = "totalCount") val totalCount: Int? = null
)
