package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Violations defaults to null rather than an empty list when omitted.
 */
data class PreconditionFailure(
    @p_2(name = "violations")
    val violations: List<PreconditionFailureViolation>? = null,
)
