/*
 * Holds a spot's id, name, location and image URLs. dummy always returns the same shared
 * placeholder, which has empty strings and one empty image URL.
 */
package com.taldato.app.model

data class Spot(
    val spotId: String,
    val spotName: String,
    val locationName: String,
    val imageUrls: List<String>,
) {
    companion object {
        private val Dummy = Spot(
            spotId = "",
            spotName = "",
            locationName = "",
            imageUrls = listOf(""),
        )

        val dummy: Spot
            get() = Dummy
    }
}
