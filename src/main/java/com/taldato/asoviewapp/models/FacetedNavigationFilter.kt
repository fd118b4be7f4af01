/*
 * Pairs a filter's name with the text shown for it; both are required.
 */
package com.taldato.asoviewapp.models

data class FacetedNavigationFilter(
    val name: String,
    val displayName: String,
)
