package app.ui.wishlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import com.taldato.app.model.core.AppStatus

@Composable
fun WishListTabScreen(
    backStackEntry: NavBackStackEntry,
    viewState: AppStatus,
    modifier: Modifier,
    onItemClick: (String) -> Unit,
    onRefresh: () -> Unit,
    onFavoriteChanged: (String, Boolean) -> Unit,
) {
    // ディープリンクの selected_tab 引数から表示タブを決定する
    // ("${Route.WishList.pattern}/?selected_tab={selected_tab}")
    val tabInt =
        backStackEntry.arguments?.getInt("selected_tab")
    // getInt returns 0 when the key is absent, so tabInt is null only when arguments itself is
    // null. A value with no matching tabIndex falls back to the viewed-history tab.
    val tab = if (tabInt != null) {
        WishListTab.entries.firstOrNull { it.tabIndex == tabInt }
            ?: WishListTab.VIEWED_HISTORY
    } else {
        // With no arguments bundle, the viewed-history tab is shown.
        WishListTab.VIEWED_HISTORY
    }

    WishListScreen(
        selectedTab = tab,
        appStatus = viewState,
        modifier = modifier,
        onClickPlan = onItemClick,
        onClickSearch = onRefresh,
        onChangeFavorite = onFavoriteChanged
    )
}
