/*
 * Moshi-mapped member stage that pairs an integer name with a display name and a code.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as JsonField

data class MemberStage(
    @JsonField(name = "name")
    val name: Int,
    @JsonField(name = "displayName")
    val displayName: String,
    @JsonField(name = "code")
    val code: String
)
