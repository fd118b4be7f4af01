/*
 * Holds token fields that Moshi maps to JSON keys of the same names; every field is nullable and
 * defaults to null, so any subset may be set.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class CreateLoginSessionRequest(
    @Json(name = "accessToken") val accessToken: String? = null,
    @Json(name = "scope") val scope: String? = null,
    @Json(name = "tokenType") val tokenType: String? = null,
    @Json(name = "accessTokenExpirationTime") val accessTokenExpirationTime: String? = null,
    @Json(name = "anonymousId") val anonymousId: String? = null,
)
