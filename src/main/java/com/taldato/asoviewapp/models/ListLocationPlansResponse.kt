package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * locations is required; nextPageToken is nullable and defaults to null.
 */
data class ListLocationPlansResponse(
    @Json(name = "locations")
    val locations: List<ListLocationPlansResponseLocation>,
    @Json(name = "nextPageToken")
    val nextPageToken: String? = null
)
