/*
 * Wraps five callbacks given at construction so that calling an instance with a back-stack entry
 * renders RebornSearchConditionScreen wired to them.
 */
package app.search.reborn

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * Navigation destination content that shows the search condition screen
 * with the given callbacks.
 */
internal class SearchBarComposable(
    private val onBack: () -> Unit,
    private val onSearchWordsChange: (String) -> Unit,
    private val onSearch: () -> Unit,
    private val onKeywordClick: (String) -> Unit,
    private val onFocusChanged: (Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(
        it: NavBackStackEntry
    ) {
        // The names do not line up one to one: search-word change goes to the suggestion item
        // click, keyword click to category search, and focus change to the bottom navigation
        // change.
        RebornSearchConditionScreen(
            popBackStack = onBack,
            onClickSuggestWebViewItem = onSearchWordsChange,
            onClickSearchResult = onSearch,
            onClickSearchResultWithCategory = onKeywordClick,
            onChangeBottomNavigation = onFocusChanged
        )
    }
}
