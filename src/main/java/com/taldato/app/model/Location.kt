/*
 * Groups the plans offered at one location under its id and name.
 */
package com.taldato.app.model

data class Location(
    val locationId: String,
    val locationName: String,
    val plans: List<LocationPlan>
) {

    companion object {

        /**
         * One shared fixed instance built once, holding three identical plans, each with an empty
         * code and image URL, 9999 as both prices, no discount and not favorited.
         */
        val DUMMY = Location(
            locationId = "",
            locationName = "\u3000\u3000\u3000\u3000\u3000\u3000",
            plans = (0 until 3).map {
                LocationPlan(
                    planCode = "",
                    planName = "\u3000\u3000\u3000\u3000\u3000\u3000",
                    planImageUrls = listOf(""),
                    sellingPrice = 9999,
                    regularPrice = 9999,
                    discountAmount = null,
                    discountCoupon = false,
                    isFavorite = false,
                    baseName = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000"
                )
            }
        )
    }
}
