package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Every field is nullable and defaults to null, so any may be absent.
 */
data class PreconditionFailureViolation(
    @p_2(name = "description")
    val description: String? = null,
    @p_2(name = "subject")
    val subject: String? = null,
    @p_2(name = "type")
    val type: String? = null,
)
