package com.taldato.asoviewapp.models

import com.squareup.moshi.Json as p_2

/**
 * The first five lists have no default and must always be given; only currentLocations may be
 * omitted, leaving null.
 */
data class FacetedNavigationV2 (
    @p_2(name = "highlights")
    val highlights: List<FacetedNavigationV2Highlight>,
    @p_2(name = "popularLocations")
    val popularLocations: List<FacetedNavigationV2Item>,
    @p_2(name = "popularLeisures")
    val popularLeisures: List<FacetedNavigationV2Item>,
    @p_2(name = "allLocations")
    val allLocations: List<FacetedNavigationV2Item>,
    @p_2(name = "allLeisures")
    val allLeisures: List<FacetedNavigationV2Item>,
    @p_2(name = "currentLocations")
    val currentLocations: List<FacetedNavigationV2Item>? = null
)
