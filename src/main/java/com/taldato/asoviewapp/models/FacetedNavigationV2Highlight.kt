package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Both fields have no default, so neither can be omitted.
 */
data class FacetedNavigationV2Highlight (
    @p_2(name = "displayName")
    val displayName: String,
    @p_2(name = "count")
    val count: Int
)
