package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * androidMinimumVersion is a version code held as a String, like the other int64 values.
 */
data class GetVersionResponse(
    @Json(name = "androidMinimumVersion") val androidMinimumVersion: String? = null,
)
