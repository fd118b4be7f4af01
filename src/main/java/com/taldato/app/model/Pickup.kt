/*
 * Display data for one pickup entry: a link, an image and a title.
 */
package com.taldato.app.model

data class Pickup(
    val linkUrl: String,
    val imageUrl: String,
    val title: String
) {
    companion object {
        /**
         * Placeholder instance with an empty link and image URL.
         */
        val DUMMY = Pickup(
            linkUrl = "",
            imageUrl = "",
            title = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"
        )
    }
}
