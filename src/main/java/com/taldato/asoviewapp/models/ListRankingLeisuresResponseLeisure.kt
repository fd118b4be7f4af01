/*
 * Describes one ranked leisure entry decoded by Moshi.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * All three strings are non-nullable and have no defaults.
 */
data class ListRankingLeisuresResponseLeisure(
    @Json(name = "name")
    val name: String,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "imageUrl")
    val imageUrl: String,
)
