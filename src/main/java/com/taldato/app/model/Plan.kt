/*
 * Plan contract in which the regular price and discount may be null, but the selling price is
 * always present.
 */
package com.taldato.app.model

interface Plan {
    val planCode: String
    val isFavorite: Boolean

    val planName: String
    val regularPrice: Int?
    val discountAmount: Int?
    val sellingPrice: Int
    val planImageUrls: List<String>
}
