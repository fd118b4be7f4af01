/*
 * Forwards every parameter unchanged to the tab content composable and adds no state or logic of
 * its own.
 */
package app.ui.wishlist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

@Composable
private fun WishListTabsComposable(
    uiState: WishListUiState,
    tabIndex: Int,
    onItemClick: (String) -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
    onItemAction: (tabIndex: Int, caption: String) -> Unit,
    listState: LazyListState,
    contentPadding: PaddingValues,
) {
    // onItemAction takes a tab index and caption, matching the load-next callback of the items
    // row, while onItemClick takes a single string.
    WishListTabContent(
        uiState = uiState,
        tabIndex = tabIndex,
        onItemClick = onItemClick,
        onFavoriteChanged = onFavoriteChanged,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore,
        onItemAction = onItemAction,
        listState = listState,
        contentPadding = contentPadding
    )
}
