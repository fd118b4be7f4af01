/*
 * Composable navigation content that draws RebornSearchResultScreen. It passes through the
 * handler's modifier, filter map and callbacks as given. It works out includeLocations from the
 * navigation back stack when the screen is drawn.
 */
package app.search.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class SearchResultContentHandler(
    private val modifier: Modifier,
    private val navController: NavController,
    private val filters: Map<String, Boolean>,
    private val onQueryChange: (String) -> Unit,
    private val onFilterChange: (String, Boolean) -> Unit,
    private val onToggle: (Boolean) -> Unit,
    private val onClose: () -> Unit,
    private val onTabSelected: (Int) -> Unit,
    private val onTabTitle: (Int, String?) -> Unit,
) {
    @Composable
    operator fun invoke(it: NavBackStackEntry) {
        // includeLocations is true only when exactly one back stack entry's route contains
        // "search_result_route". With two search result screens stacked, the count is 2, so the
        // flag is false. The callbacks are forwarded under the screen's own parameter names, for
        // example onQueryChange goes to onClickPlan and onTabTitle goes to onClickSearchFilter.
        RebornSearchResultScreen(
            modifier = modifier,
            includeLocations = navController.currentBackStack.value
                .count { backStackEntry -> backStackEntry.destination.route?.contains("search_result_route") == true } == 1,
            favorites = filters,
            onClickPlan = onQueryChange,
            onChangeFavorite = onFilterChange,
            onChangeBottomNavigation = onToggle,
            onClickTop = onClose,
            onClickSearchCondition = onTabSelected,
            onClickSearchFilter = onTabTitle
        )
    }
}
