/*
 * Moshi model for one point history entry. The point value is carried as text. Note, status and
 * relatedUrl are nullable, and the constructor defaults status to STATUSUNSPECIFIED.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListPointHistoriesResponseHistoryPoint(
    @Json(name = "name") val name: String,
    @Json(name = "title") val title: String,
    @Json(name = "point") val point: String,
    @Json(name = "label") val label: String,
    @Json(name = "note") val note: String? =null,
    @Json(name = "status") val status: ListPointHistoriesResponseHistoryPointStatus? =ListPointHistoriesResponseHistoryPointStatus.STATUSUNSPECIFIED,
    @Json(name = "relatedUrl") val relatedUrl: String? =null
)
