/*
 * Moshi-mapped reply carrying one required boolean read from the favorite key.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class FavoritePlanResponse(
    @Json(name = "favorite")
    val favorite: Boolean,
)
