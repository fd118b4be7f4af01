package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * date is an ISO local date such as 2023-09-18.
 */
data class Holiday(
    @Json(name = "date") val date: String,
    @Json(name = "name") val name: String? = null,
)
