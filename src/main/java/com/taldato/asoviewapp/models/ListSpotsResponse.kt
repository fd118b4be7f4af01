/*
 * Wraps the list of spots that Moshi reads from the JSON key spots.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSpotsResponse(
    @Json(name = "spots")
    val spots: List<ListSpotsResponseSpot>,
)
