/*
 * A named entry with an optional hit count and nested child entries, forming a tree.
 */
package com.taldato.app.model

data class ListItem(
    val id: String,
    val name: String,
    val hitsCount: Int?,
    val childItems: List<ListItem>
)
