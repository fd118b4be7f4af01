/*
 * One quota violation from JSON, with optional description and subject defaulting to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class QuotaFailureViolation(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "subject")
    val subject: String? = null,
)
