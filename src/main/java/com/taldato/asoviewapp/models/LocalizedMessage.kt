/*
 * Pairs a locale with a message; both default to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class LocalizedMessage(
    @JsonName(name = "locale") val locale: String? = null,
    @JsonName(name = "message") val message: String? = null
)
