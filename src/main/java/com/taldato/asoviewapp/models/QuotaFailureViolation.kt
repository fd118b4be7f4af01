package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields default to null, so an instance may hold neither.
 */
data class QuotaFailureViolation(
    @p_2(name = "description")
    val description: String? = null,
    @p_2(name = "subject")
    val subject: String? = null,
)
