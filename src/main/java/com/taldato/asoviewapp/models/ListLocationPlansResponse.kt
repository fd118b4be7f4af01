package com.taldato.asoviewapp.models

import json.JsonName

/**
 * locations is required; nextPageToken is nullable and defaults to null.
 */
data class ListLocationPlansResponse(
    @JsonName("locations")
    val locations: List<ListLocationPlansResponseLocation>,
    @JsonName("nextPageToken")
    val nextPageToken: String? = null
)
