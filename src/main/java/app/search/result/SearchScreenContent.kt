/*
 * Passes the search screen's state and callbacks straight to SearchResultsContent and draws
 * nothing of its own. Two callbacks are renamed on the way: onSortChange becomes onSortSelected
 * and onItemClick becomes onItemSelected, so callers use this file's names while the results
 * content keeps its own.
 */
package app.search.result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.SearchFilterType
import app.search.SearchState
import com.taldato.asoviewapp.models.ListPersonasResponsePersona

@Composable
fun SearchScreenContent(
    searchState: SearchState,
    uiState: SearchResultUiState,
    checkedFilters: Map<String, Boolean>,
    onQueryChange: (String) -> Unit,
    onBack: () -> Unit,
    onFilterChange: (String, Boolean) -> Unit,
    onEnabledChange: (Boolean) -> Unit,
    onClear: () -> Unit,
    onPageChange: (Int, Int) -> Unit,
    onSortChange: (Int, Int) -> Unit,
    onItemClick: (Int, Int) -> Unit,
    onPersonaSelected: (Int, ListPersonasResponsePersona) -> Unit,
    onContentClick: (Int, Int, SearchFilterType) -> Unit,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier is passed through as is, so it reaches both the results column and its header
    // row.
    SearchResultsContent(
        searchState = searchState,
        uiState = uiState,
        checkedFilters = checkedFilters,
        onQueryChange = onQueryChange,
        onRetry = onRetry,
        onFilterChange = onFilterChange,
        onClear = onClear,
        onPageChange = onPageChange,
        onSortSelected = onSortChange,
        onItemSelected = onItemClick,
        onPersonaSelected = onPersonaSelected,
        onContentClick = onContentClick,
        onBack = onBack,
        modifier = modifier,
    )
}
