/*
 * Moshi-mapped wrapper around an optional list of Link values, which stays null when the links key
 * is missing.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class Help(
    @Json(name = "links")
    val links: List<Link>? = null
)
