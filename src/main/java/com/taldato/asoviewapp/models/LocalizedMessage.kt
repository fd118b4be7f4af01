package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Both fields default to null, so LocalizedMessage() is a valid instance.
 */
data class LocalizedMessage(
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "message") val message: String? = null
)
