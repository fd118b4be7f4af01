/*
 * Holds faceted navigation data as one immutable value: display names, popular destination and
 * leisure entries, several tag lists, location and leisure trees, and search filters.
 */
package com.taldato.asoviewapp.models

/**
 * Every property defaults to null, so an instance can be built with only the sections present.
 */
data class FacetedNavigation(
    val destinationDisplayName: String? = null,
    val leisureDisplayName: String? = null,
    val popularDestinations: List<FacetedNavigationPopular>? = null,
    val popularLeisures: List<FacetedNavigationPopular>? = null,
    val planTags: List<FacetedNavigationTag>? = null,
    val baseTags: List<FacetedNavigationTag>? = null,
    val specialDiscountPlanTags: List<FacetedNavigationTag>? = null,
    val locations: List<FacetedNavigationLeisureOrLocation>? = null,
    val leisures: List<FacetedNavigationLeisureOrLocation>? = null,
    val searchFilters: List<FacetedNavigationFilter>? = null,
    val spotTags: List<FacetedNavigationTag>? = null,
)
