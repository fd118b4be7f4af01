package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * An omitted violations list stays null, distinct from an empty list.
 */
data class QuotaFailure(
    @p_2(name = "violations")
    val violations: List<QuotaFailureViolation>? = null,
)
