/*
 * Holds an announcement's title and body text, both non-null strings.
 */
package com.taldato.app.model

data class Announcement(
    val title: String,
    val text: String,
)
