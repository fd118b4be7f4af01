/*
 * Describes an error by optional domain and reason strings plus an optional string-to-string
 * metadata map, all defaulting to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class ErrorInfo(
    @Json(name = "domain") val domain: String? = null,
    @Json(name = "metadata") val metadata: Map<String, String>? = null,
    @Json(name = "reason") val reason: String? = null,
)
