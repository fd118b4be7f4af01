/*
 * Holds one page of location plans decoded by Moshi; nextPageToken defaults to null when the
 * response omits it.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class ListLocationPlansResponse(
    @JsonName(name = "locations")
    val locations: List<ListLocationPlansResponseLocation>,
    @JsonName(name = "nextPageToken")
    val nextPageToken: String? = null
)
