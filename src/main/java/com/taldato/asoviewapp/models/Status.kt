package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * The error body of a failed call: a google.rpc.Code number, a message for developers and typed
 * details, each keyed by its "@type".
 */
data class Status(
    @Json(name = "code") val code: Int? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "details") val details: List<Any>? = null,
)
