package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * isActive has no default, so it must always be supplied.
 */
data class LoginSessionStatus(
    @Json(name = "isActive") val isActive: Boolean
)
