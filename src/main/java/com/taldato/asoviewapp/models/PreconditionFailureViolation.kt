/*
 * One precondition violation from JSON, where description, subject and type each default to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class PreconditionFailureViolation(
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "subject")
    val subject: String? = null,
    @Json(name = "type")
    val type: String? = null,
)
