/*
 * Holds one base with its rating, location and plans. DUMMY is a filler instance whose names are
 * runs of full-width spaces, which take up width but show no characters.
 */
package com.taldato.app.model

/**
 * ベース
 */
data class Base(
    val baseNumber: String,
    val baseName: String,
    val reviewPoint: Float,
    val reviewCount: Int,
    val locationName: String,
    val allPlanCount: Int,
    val plans: List<BasePlan>
) {
    companion object {
        /**
         * Empty number, zero rating and counts, and three identical plans.
         */
        val DUMMY = Base(
            baseNumber = "",
            baseName = "\u3000\u3000\u3000\u3000\u3000\u3000\u3000\u3000",
            reviewPoint = 0f,
            reviewCount = 0,
            locationName = "\u3000\u3000\u3000\u3000\u3000\u3000",
            allPlanCount = 0,
            plans = List(3) {
                // Each filler plan has one empty image URL, prices of 9999, no discount amount and
                // no coupon.
                BasePlan(
                    planCode = "",
                    planName = "\u3000\u3000\u3000\u3000\u3000\u3000",
                    planImageUrls = listOf(""),
                    sellingPrice = 9999,
                    regularPrice = 9999,
                    discountAmount = null,
                    discountCoupon = false,
                    isFavorite = false,
                    genre = ""
                )
            }
        )
    }
}
