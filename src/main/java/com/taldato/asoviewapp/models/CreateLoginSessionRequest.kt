package com.taldato.asoviewapp.models

import db.Json

/**
 * All fields default to null, so callers may set any subset by name.
 */
data class CreateLoginSessionRequest(
    @Json(name = "token") val token: String? = null,
    @Json(name = "scope") val scope: String? = null,
    @Json(name = "tokenType") val tokenType: String? = null,
    @Json(name = "expirationTime") val expirationTime: String? = null,
    @Json(name = "purchaseStepTaldatoId") val purchaseStepTaldatoId: String? = null,
)
