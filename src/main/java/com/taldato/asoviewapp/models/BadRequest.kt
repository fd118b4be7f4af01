/*
 * Error model listing field violations; the list is nullable and defaults to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class BadRequest(
    @Json(name = "fieldViolations") val fieldViolations: List<FieldViolation>? = null,
)
