/*
 * One point-history tag from JSON, with required name and display-name strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class PointHistoryTypeTag(
    @Json(name = "name")
    val name: String,
    @Json(name = "displayName")
    val displayName: String,
)
