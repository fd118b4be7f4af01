package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both title and text are required; neither has a default value.
 */
data class ListAnnouncementsResponseAnnouncement(
    @p_2(name = "title")
    val title: String,

    @p_2(name = "text")
    val text: String,
)
