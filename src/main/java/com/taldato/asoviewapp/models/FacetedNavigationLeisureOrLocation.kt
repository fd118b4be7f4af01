/*
 * A node that nests nodes of its own type through children; count is optional and defaults to
 * null.
 */
package com.taldato.asoviewapp.models

data class FacetedNavigationLeisureOrLocation(
    val name: String,
    val displayName: String,
    val children: List<FacetedNavigationLeisureOrLocation>,
    val count: Int? = null,
)
