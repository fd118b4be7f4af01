/*
 * Maps a list position to a content type by applying the supplied function to the item at that
 * position.
 */
package com.taldato.app.ui.features.search

private class SearchHistoryItemsContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(it: Int): Any = contentType(items[it])
}
