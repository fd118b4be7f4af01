package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Dates stay as plain strings here; notice and URL default to null.
 */
data class InvitationCampaign(
    @p_2(name = "name")
    val name: String,
    @p_2(name = "startDate")
    val startDate: String,
    @p_2(name = "endDate")
    val endDate: String,
    @p_2(name = "notice")
    val notice: String? = null,
    @p_2(name = "invitationCampaignUrl")
    val invitationCampaignUrl: String? = null,
)
