/*
 * Moshi-mapped facet node with a name, a label, a count and children of its own type, forming a
 * tree; items is required, so leaves hold an empty list.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

data class FacetedNavigationV2Item (
    @Json(name = "name")
    val name: String,
    @Json(name = "displayName")
    val displayName: String,
    @Json(name = "count")
    val count: Int,
    @Json(name = "items")
    val items: List<FacetedNavigationV2Item>
)
