/*
 * Maps a list position to a key by applying the supplied function to the item there.
 */
package com.taldato.app.ui.features.search

private class SearchHistoryItemsKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : Function1<Int, Any> {
    override fun invoke(it: Int): Any = key(items[it])
}
