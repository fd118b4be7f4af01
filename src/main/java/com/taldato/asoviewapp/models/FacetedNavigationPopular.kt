/*
 * Bundles a name, its display text and an image URL; all three are required.
 */
package com.taldato.asoviewapp.models

data class FacetedNavigationPopular(
    val name: String,
    val displayName: String,
    val imageUrl: String,
)
