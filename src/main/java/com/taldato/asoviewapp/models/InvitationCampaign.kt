/*
 * Holds an invitation campaign mapped from JSON keys by Moshi; the start and end dates stay as raw
 * strings and are not parsed here.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class InvitationCampaign(
    @Json(name = "name")
    val name: String,
    @Json(name = "startDate")
    val startDate: String,
    @Json(name = "endDate")
    val endDate: String,
    @Json(name = "notice")
    val notice: String? = null,
    @Json(name = "invitationCampaignUrl")
    val invitationCampaignUrl: String? = null,
)
