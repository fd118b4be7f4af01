/*
 * Shows the wish list screen with the favorite tab selected, passing the status, modifier and
 * callbacks through unchanged.
 */
package app.ui.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.taldato.app.model.core.AppStatus

@Composable
fun FavoriteTabContent(
    backStackEntry: NavBackStackEntry,
    viewState: AppStatus,
    modifier: Modifier,
    onItemClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    // The tab is fixed here instead of read from navigation arguments, so this entry point always
    // opens on favorites; onRefresh is wired to the screen's search callback.
    WishListScreen(
        selectedTab = WishListTab.FAVORITE,
        appStatus = viewState,
        modifier = modifier,
        onClickPlan = onItemClick,
        onClickSearch = onRefresh,
        onChangeFavorite = onFavoriteChanged
    )
}
