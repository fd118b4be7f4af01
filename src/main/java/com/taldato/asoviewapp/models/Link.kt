package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields default to null, so a link may lack either part.
 */
data class Link(
    @p_2(name = "description")
    val description: String? = null,

    @p_2(name = "url")
    val url: String? = null
)
