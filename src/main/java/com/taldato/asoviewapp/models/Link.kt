/*
 * Pairs an optional description with an optional URL; both default to null.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class Link(
    @Json(name = "description")
    val description: String? = null,

    @Json(name = "url")
    val url: String? = null
)
