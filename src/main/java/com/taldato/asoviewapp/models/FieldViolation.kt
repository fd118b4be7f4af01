/*
 * Moshi-mapped description and field name of one violation; either may be absent and then stays
 * null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class FieldViolation (
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "field")
    val field: String? = null
)
