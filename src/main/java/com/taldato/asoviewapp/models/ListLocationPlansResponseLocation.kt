/*
 * Maps one JSON location with its names, a distance held as text, and the plans nested under it.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListLocationPlansResponseLocation(
    @Json(name = "name") val name: String,
    @Json(name = "locationName") val locationName: String,
    @Json(name = "distance") val distance: String,
    @Json(name = "plans") val plans: List<ListLocationPlansResponsePlan>
)
