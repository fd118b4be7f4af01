/*
 * Holds one tag's title, its spots and a token for the next page.
 */
package com.taldato.app.model

data class SpotTag(
    val tagId: String,
    val title: String,
    val spots: List<Spot>,
    val nextPageToken: String?
)
