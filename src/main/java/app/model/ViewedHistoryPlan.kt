package app.model

data class ViewedHistoryPlan(
    override val planCode: String,
    override val planName: String,
    override val planImageUrls: List<String>,
    override val sellingPrice: Int,
    override val regularPrice: Int?,
    override val discountAmount: Int?,
    override val discountCoupon: Boolean,
    override val isFavorite: Boolean,
    override val isSkipLine: Boolean,
    override val baseName: String,
) : Plan,
    PlanDetail,
    Selectable {
    companion object {
        /**
         * Placeholder instance. Names are runs of full-width spaces, not empty; prices are 9999,
         * discountAmount null, one empty image URL.
         */
        val empty =
            ViewedHistoryPlan(
                planCode = "",
                planName = "　　　　　　",
                planImageUrls = listOf(""),
                sellingPrice = 9999,
                regularPrice = 9999,
                discountAmount = null,
                discountCoupon = false,
                isFavorite = false,
                isSkipLine = false,
                baseName = "　　　　　　　　",
            )
    }
}
