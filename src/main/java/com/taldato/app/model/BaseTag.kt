package com.taldato.app.model

/**
 * ベースの大きなまとまり
 */
data class BaseTag(
    val tagId: String,
    val title: String,
    val bases: List<Base>,
    val nextPageToken: String?
)
