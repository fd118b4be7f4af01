package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Links defaults to null, so null and an empty list are distinct.
 */
data class Help(
    @p_2(name = "links")
    val links: List<Link>? = null
)
