/*
 * Read-only contract for a plan's code, name, image URLs, prices and flags.
 */
package app.model

interface Plan {
    val regularPrice: Int?
    val isFavorite: Boolean
    val isSkipLine: Boolean
    /**
     * regularPrice and discountRate may be null; sellingPrice is non-null.
     */
    val discountRate: Int?
    val planCode: String
    val sellingPrice: Int
    val planName: String
    val imageUrls: List<String>
}
