/*
 * Moshi model wrapping the list of ranking base entries.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListRankingBasesResponse(
    @Json(name = "bases") val bases: List<ListRankingBasesResponseBase>
)
