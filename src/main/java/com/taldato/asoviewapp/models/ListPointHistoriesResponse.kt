package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * histories is never null. nextPageToken defaults to null when it is not supplied.
 */
data class ListPointHistoriesResponse(
    @Json(name = "histories")
    val histories: List<ListPointHistoriesResponseHistory>,
    @Json(name = "nextPageToken")
    val nextPageToken: String? = null
)
