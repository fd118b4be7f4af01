/*
 * Pairs a TagId with a title; data-class equality compares both fields.
 */
package app.model

data class Tag(val tagId: TagId, val title: String)
