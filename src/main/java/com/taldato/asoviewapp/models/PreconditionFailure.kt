/*
 * Moshi JSON model wrapping an optional list of precondition violations, defaulting to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class PreconditionFailure(
    @Json(name = "violations")
    val violations: List<PreconditionFailureViolation>? = null,
)
