/*
 * Id, name and image for one popular item.
 */
package com.taldato.app.model

data class PopularItem(
    val id: String,
    val name: String,
    val imageUrl: String
) {
    companion object {
        /**
         * Placeholder instance with an empty id and image URL.
         */
        val DUMMY = PopularItem(
            id = "",
            name = "\u3000\u3000\u3000\u3000",
            imageUrl = ""
        )
    }
}
