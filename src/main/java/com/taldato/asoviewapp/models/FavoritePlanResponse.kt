package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Holds only the favorite flag, which is required and has no default.
 */
data class FavoritePlanResponse(
    @p_2(name = "favorite")
    val favorite: Boolean,
)
