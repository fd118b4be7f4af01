/*
 * Moshi model for one dated group of point history entries.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPointHistoriesResponseHistory(
    @Json(name = "date") val date: String,
    @Json(name = "points") val points: List<ListPointHistoriesResponseHistoryPoint>
)
