/*
 * A named tag with display text and an optional search condition that defaults to null.
 */
package com.taldato.asoviewapp.models

data class FacetedNavigationTag(
    val name: String,
    val displayName: String,
    val searchCondition: FacetedNavigationTagSearchCondition? = null,
)
