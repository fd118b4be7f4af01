/*
 * Reports whether a login session is active through a single required isActive flag.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonName

data class LoginSessionStatus(
    @JsonName(name = "isActive") val isActive: Boolean
)
