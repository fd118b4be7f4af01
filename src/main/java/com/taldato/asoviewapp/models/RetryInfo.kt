package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * retryDelay is kept as unparsed text and may be null.
 */
data class RetryInfo(
    @p_2(name = "retryDelay")
    val retryDelay: String? = null,
)
