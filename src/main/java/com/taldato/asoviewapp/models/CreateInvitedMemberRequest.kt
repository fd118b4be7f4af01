/*
 * Request body tying a member number to an invitation code; both strings are required.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CreateInvitedMemberRequest(
    @Json(name = "memberNumber") val memberNumber: String,
    @Json(name = "invitationCode") val invitationCode: String,
)
