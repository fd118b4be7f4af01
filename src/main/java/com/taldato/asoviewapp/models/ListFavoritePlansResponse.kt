/*
 * Holds one page of favorite plans decoded by Moshi.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

/**
 * nextPageToken defaults to null when the response omits it.
 */
data class ListFavoritePlansResponse(
    @JsonName(name = "plans")
    val plans: List<ListFavoritePlansResponsePlan>,
    @JsonName(name = "nextPageToken")
    val nextPageToken: String? = null
)
