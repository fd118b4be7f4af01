/*
 * Carries one optional invalidReason string for an invited member, which is null by default.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class InvitedMember(
    @Json(name = "invalidReason")
    val invalidReason: String? = null,
)
