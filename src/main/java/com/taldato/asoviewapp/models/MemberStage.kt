package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Here name is an Int, while displayName and code are strings.
 */
data class MemberStage(
    @Json(name = "name")
    val name: Int,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "code")
    val code: String
)
