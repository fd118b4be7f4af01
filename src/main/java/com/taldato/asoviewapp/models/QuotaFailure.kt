/*
 * Moshi JSON model wrapping an optional list of quota violations, defaulting to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class QuotaFailure(
    @Json(name = "violations")
    val violations: List<QuotaFailureViolation>? = null,
)
