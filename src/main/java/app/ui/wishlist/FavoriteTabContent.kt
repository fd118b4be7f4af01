package app.ui.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.common.AppStatus

@Composable
fun FavoriteTabContent(
    backStackEntry: NavBackStackEntry,
    viewState: AppStatus,
    modifier: Modifier,
    onItemClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    // The tab is always FAVORITE here. WishListTabScreen instead picks the tab from the
    // selected_tab argument.
    WishListScreen(
        tab = WishListTab.FAVORITE,
        viewState = viewState,
        modifier = modifier,
        onItemClick = onItemClick,
        onRefresh = onRefresh,
        onFavoriteChanged = onFavoriteChanged
    )
}
