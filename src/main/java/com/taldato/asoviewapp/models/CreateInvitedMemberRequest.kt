package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields are required with no defaults or null allowed.
 */
data class CreateInvitedMemberRequest(
    @p_2(name = "memberNumber") val memberNumber: String,
    @p_2(name = "invitationCode") val invitationCode: String,
)
