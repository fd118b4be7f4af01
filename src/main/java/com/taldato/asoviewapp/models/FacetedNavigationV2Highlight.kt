/*
 * Moshi-mapped pair of a display label and its count, both required.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class FacetedNavigationV2Highlight (
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "count")
    val count: Int
)
