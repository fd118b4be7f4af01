package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields may be null; none is needed to construct this.
 */
data class RequestInfo(
    @p_2(name = "requestId")
    val requestId: String? = null,
    @p_2(name = "servingData")
    val servingData: String? = null,
)
