/*
 * Wraps the JSON "announcements" array as a required, non-null list of entries.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ListAnnouncementsResponse(
    @Json(name = "announcements")
    val announcements: List<ListAnnouncementsResponseAnnouncement>,
)
