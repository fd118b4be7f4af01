/*
 * Holds one tag's title, its locations and an optional token for fetching more.
 */
package com.taldato.app.model

data class LocationTag(
    val tagId: String,
    val title: String,
    val nextPageToken: String?,
    val locations: List<Location>
)
