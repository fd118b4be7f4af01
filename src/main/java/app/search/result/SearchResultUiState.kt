/*
 * Holds the search result screen's state: persona tabs, per-tab content keyed by Int, sort
 * options, the selected tab, destination and leisure arguments, and persona loading and error
 * fields.
 */
package app.search.result

import app.calendar.ErrorMessage
import app.search.SearchCondition
import app.ui.section.SearchPersonaTabsUiState
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import com.taldato.asoviewapp.models.ListSortKeysResponseSortKey

/**
 * The defaults start with isPersonaLoading true and empty lists, so SearchResultsContent shows
 * neither the error nor the tabs until that flag is cleared.
 */
data class SearchResultUiState(
    val personaList: List<ListPersonasResponsePersona> = listOf(),
    val contentMap: Map<Int, SearchPersonaTabsUiState> = mapOf(),
    val sortOptions: List<ListSortKeysResponseSortKey> = listOf(),
    val currentTabIndex: Int = 0,
    val destinationArg: String? = null,
    val leisureArg: String? = null,
    val beforeSearchCondition: SearchCondition = SearchCondition(),
    val isPersonaLoading: Boolean = true,
    val personaErrorMessage: ErrorMessage? = null,
)
