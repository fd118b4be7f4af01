/*
 * Draws the search results screen as a column: a header row with a back button and a search label,
 * then a persona error view and the persona tabs, and records a screen view. The label text comes
 * from the SearchState keyword, while tab content, sort options and the pre-edit condition come
 * from SearchResultUiState. Every user event is passed on unchanged through the callback
 * parameters, so this function holds no state of its own.
 */
package app.search.result

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.calendar.BackButton
import app.calendar.Container
import app.calendar.SearchFilterType
import app.calendar.SearchLabelButton
import app.analytics.ScreenName
import app.analytics.trackScreen
import app.errorscreen.showErrorWithButton
import app.search.SearchState
import app.ui.section.SearchPersonaTabs
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.app.R

@Composable
fun SearchResultsContent(
    modifier: Modifier = Modifier,
    uiState: SearchResultUiState,
    searchState: SearchState,
    checkedFilters: Map<String, Boolean>,
    onPageChange: (Int, Int) -> Unit,
    onQueryChange: (String) -> Unit,
    onContentClick: (Int, Int, SearchFilterType) -> Unit,
    onRetry: () -> Unit,
    onFilterChange: (String, Boolean) -> Unit,
    onSortSelected: (Int, Int) -> Unit,
    onItemSelected: (Int, Int) -> Unit,
    onPersonaSelected: (Int, ListPersonasResponsePersona) -> Unit,
    onBack: () -> Unit,
    onClear: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxSize()
    ) {
        Container(modifier) {
            BackButton(onBack)

            val freeCondition = searchState.searchCondition

            // Falls back to the placeholder label when no keyword is set
            SearchLabelButton(
                text = freeCondition.keyword ?: stringResource(R.string.search_label_text),

                onClickSearchLabel = {
                    onClear()
                },

                modifier = modifier.weight(1f)
            )
        }

        // The error appears only once persona loading has ended; while loading, neither the error
        // nor the tabs are drawn.
        if (!uiState.isPersonaLoading && uiState?.personaErrorMessage != null) {
            showErrorWithButton(
                uiState?.personaErrorMessage!!,
            )
        }

        // The tabs need a non-empty persona list, so if loading ends with no personas and no
        // error, only the header row remains.
        if (!uiState.isPersonaLoading && uiState.personaList.isNotEmpty()) {
            // tempSearchCondition receives the stored pre-edit condition, kept apart from the live
            // condition in searchState.
            SearchPersonaTabs(
                contentMap = uiState.contentMap,
                searchCondition = searchState.searchCondition,
                tempSearchCondition = uiState.beforeSearchCondition,
                sortOptions = uiState.sortOptions,
                checkedFilters = checkedFilters,
                onPageChange = onPageChange,
                onQueryChange = onQueryChange,
                onContentClick = onContentClick,
                onRetry = onRetry,
                onFilterChange = onFilterChange,
                onSortSelected = onSortSelected,
                onItemSelected = onItemSelected,
                onPersonaSelected = onPersonaSelected,
                currentTabIndex = uiState.currentTabIndex,
            )
        }
    }
    // It is called outside the Column, so it runs on each execution of this function whatever the
    // loading or error state is.
    trackScreen(ScreenName.SearchResult)
}
