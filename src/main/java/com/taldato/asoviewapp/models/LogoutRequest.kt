/*
 * Moshi-mapped logout request body, where both the client id and the token are optional.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonField

data class LogoutRequest(
    @JsonField(name = "clientId")
    val clientId: String? = null,
    @JsonField(name = "token")
    val token: String? = null
)
