/*
 * Describes one search suggestion, with display texts, an image URL and its kind.
 */
package com.taldato.app.model

data class SuggestKeyword(
    val name: String,
    val displayName: String,
    val subDisplayName: String? = null,
    val imageUrl: String,
    val type: SuggestKeywordType
)
