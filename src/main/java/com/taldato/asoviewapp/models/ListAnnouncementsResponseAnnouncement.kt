/*
 * One announcement entry, whose title and text are both required non-null strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListAnnouncementsResponseAnnouncement(
    @Json(name = "title")
    val title: String,

    @Json(name = "text")
    val text: String,
)
