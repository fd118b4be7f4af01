package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * The only field is nullable, so an instance can be built without arguments.
 */
data class InvitedMember(
    @p_2(name = "invalidReason")
    val invalidReason: String? = null,
)
