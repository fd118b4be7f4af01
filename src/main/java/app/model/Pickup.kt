/*
 * Holds a pickup's link URL, image URL and title.
 */
package app.model

data class Pickup(val linkUrl: String, val imageUrl: String, val title: String) {
    companion object {
        /**
         * Placeholder with empty URLs and a title of full-width spaces.
         */
        val EMPTY = Pickup("", "", "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000")
    }
}
