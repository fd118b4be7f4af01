/*
 * Moshi-mapped response grouping navigation facets: highlights, then popular and full lists of
 * locations and leisures as item trees.
 */
package com.taldato.asoviewapp.models

import com.squareup.moshi.Json

/**
 * Every list except currentLocations is non-null with no default, so JSON missing one fails to
 * parse; a missing currentLocations stays null.
 */
data class FacetedNavigationV2 (
    @Json(name = "highlights")
    val highlights: List<FacetedNavigationV2Highlight>,
    @Json(name = "popularLocations")
    val popularLocations: List<FacetedNavigationV2Item>,
    @Json(name = "popularLeisures")
    val popularLeisures: List<FacetedNavigationV2Item>,
    @Json(name = "allLocations")
    val allLocations: List<FacetedNavigationV2Item>,
    @Json(name = "allLeisures")
    val allLeisures: List<FacetedNavigationV2Item>,
    @Json(name = "currentLocations")
    val currentLocations: List<FacetedNavigationV2Item>? = null
)
