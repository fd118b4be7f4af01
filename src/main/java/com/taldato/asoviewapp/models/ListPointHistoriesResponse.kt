/*
 * Holds a list of point history entries and an optional nextPageToken, which is null when the JSON
 * leaves it out.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class ListPointHistoriesResponse(
    @JsonName(name = "histories")
    val histories: List<ListPointHistoriesResponseHistory>,
    @JsonName(name = "nextPageToken")
    val nextPageToken: String? = null
)
