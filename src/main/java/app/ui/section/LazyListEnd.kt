package app.ui.section

import androidx.compose.foundation.lazy.LazyListState

/**
 * True when the list's last item is laid out on screen; an empty list has no last item.
 */
val LazyListState.isLastItemVisible: Boolean
    get() = layoutInfo.totalItemsCount > 0 &&
        layoutInfo.visibleItemsInfo.lastOrNull()?.index == layoutInfo.totalItemsCount - 1

/**
 * The same check, for the search tabs that load their next page at the end of the list.
 */
fun LazyListState.isReachedLastIndex(): Boolean = isLastItemVisible
