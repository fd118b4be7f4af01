package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * A null list means none were supplied, unlike an empty list.
 */
data class BadRequest(
    @p_2(name = "fieldViolations") val fieldViolations: List<FieldViolation>? = null,
)
