/*
 * JSON model carrying an optional retry delay, kept as a raw string.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class RetryInfo(
    @Json(name = "retryDelay")
    val retryDelay: String? = null,
)
