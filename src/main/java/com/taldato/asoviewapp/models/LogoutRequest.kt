package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Both fields default to null, so an empty request can be built.
 */
data class LogoutRequest(
    @Json(name = "clientId")
    val clientId: String? = null,
    @Json(name = "token")
    val token: String? = null
)
