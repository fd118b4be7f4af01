/*
 * Maps one persona: an integer name, a display label, and image URLs for its active and inactive
 * states.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPersonasResponsePersona(
    @Json(name = "name") val name: Int,
    @Json(name = "displayName") val displayName: String,
    @Json(name = "activeImageUrl") val activeImageUrl: String,
    @Json(name = "inactiveImageUrl") val inactiveImageUrl: String
)
