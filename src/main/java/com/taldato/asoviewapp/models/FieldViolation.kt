package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields default to null, so a violation may lack either.
 */
data class FieldViolation (
    @p_2(name = "description")
    val description: String? = null,
    @p_2(name = "field")
    val field: String? = null
)
