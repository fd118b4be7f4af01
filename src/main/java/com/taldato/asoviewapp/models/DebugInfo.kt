/*
 * Holds an optional detail message and an optional list of stack entries, both defaulting to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class DebugInfo(
    @Json(name = "detail") val detail: String? = null,
    @Json(name = "stackEntries") val stackEntries: List<String>? = null,
)
