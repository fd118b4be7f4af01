/*
 * Adapts a per-item content-type function to the index-based form by applying it to items[index].
 */
package com.taldato.app.ui.features.wishlist

internal class PlanListItemContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
