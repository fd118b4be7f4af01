/*
 * Moshi model pairing a ranking kind's name with its displayName.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListRankingKindsResponseRankingKind(
    @Json(name = "name") val name: String,
    @Json(name = "displayName") val displayName: String
)
