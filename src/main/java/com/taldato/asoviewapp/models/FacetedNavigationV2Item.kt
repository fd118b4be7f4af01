package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * Items nest through items to any depth; a leaf needs an empty list.
 */
data class FacetedNavigationV2Item (
    @p_2(name = "name")
    val name: String,
    @p_2(name = "displayName")
    val displayName: String,
    @p_2(name = "count")
    val count: Int,
    @p_2(name = "items")
    val items: List<FacetedNavigationV2Item>
)
