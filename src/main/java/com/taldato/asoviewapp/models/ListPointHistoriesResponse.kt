package com.taldato.asoviewapp.models

import db.JsonName

/**
 * histories is never null. nextPageToken defaults to null when it is not supplied.
 */
data class ListPointHistoriesResponse(
    @JsonName(name = "histories")
    val histories: List<ListPointHistoriesResponseHistory>,
    @JsonName(name = "nextPageToken")
    val nextPageToken: String? = null
)
