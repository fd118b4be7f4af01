package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Only nextPageToken may be omitted; it is nullable and defaults to null.
 */
data class ListFavoritePlansResponse(
    @Json(name = "plans")
    val plans: List<ListFavoritePlansResponsePlan>,
    @Json(name = "nextPageToken")
    val nextPageToken: String? = null
)
