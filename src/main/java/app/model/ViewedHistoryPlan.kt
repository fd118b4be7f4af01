/*
 * A viewed-history plan entry that fulfils Plan and Selectable by mapping its fields onto the
 * interface members. name becomes planCode, imageUrl becomes imageUrls, and favorite and skipLine
 * back isFavorite and isSkipLine. Its fields match FavoritePlan one for one, but the two types
 * stay distinct, and isSelected defaults to false.
 */
package app.model

data class ViewedHistoryPlan(
    val name: String,
    override val planName: String,
    val imageUrl: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountRate: Int?,
    val couponDiscount: Boolean,
    val favorite: Boolean,
    val skipLine: Boolean,
    val baseName: String,
    override val isSelected: Boolean = false,
) : Plan,
    Selectable {
    /**
     * planCode comes from name, not planName; the displayed plan name and the code can differ.
     */
    override val planCode get() = name
    override val imageUrls get() = imageUrl
    override val isFavorite get() = favorite
    override val isSkipLine get() = skipLine
    companion object {
        /**
         * Placeholder instance. Names are runs of full-width spaces, not empty; prices are 9999,
         * discountRate null, one empty image URL.
         */
        val empty =
            ViewedHistoryPlan(
                name = "",
                planName = "　　　　　　",
                imageUrl = listOf(""),
                sellingPrice = 9999,
                regularPrice = 9999,
                discountRate = null,
                couponDiscount = false,
                favorite = false,
                skipLine = false,
                baseName = "　　　　　　　　",
            )
    }
}
