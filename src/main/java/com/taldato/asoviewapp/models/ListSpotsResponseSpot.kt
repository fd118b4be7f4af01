/*
 * Describes one spot that Moshi maps from JSON; all four properties are non-null and have no
 * defaults.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListSpotsResponseSpot(
    @Json(name = "name")
    val name: String,
    @Json(name = "spotName")
    val spotName: String,
    @Json(name = "locationName")
    val locationName: String,
    @Json(name = "imageUrls")
    val imageUrls: List<String>,
)
