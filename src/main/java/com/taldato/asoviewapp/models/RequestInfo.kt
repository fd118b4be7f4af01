/*
 * JSON model of request details, with optional request id and serving-data strings.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class RequestInfo(
    @Json(name = "requestId")
    val requestId: String? = null,
    @Json(name = "servingData")
    val servingData: String? = null,
)
