package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * The announcements list is required and non-null, though it may be empty.
 */
data class ListAnnouncementsResponse(
    @p_2(name = "announcements")
    val announcements: List<ListAnnouncementsResponseAnnouncement>,
)
