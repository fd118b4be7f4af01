/*
 * Holds the search condition screen's state, with each list defaulting to empty.
 */
package app.search.reborn

import app.calendar.ErrorMessage
import app.data.source.SearchHistory
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestion

/**
 * errorMessage is the only mutable field and defaults to null; the others change only through
 * copy.
 */
data class SearchConditionUiState(
    val suggestList: List<ListSearchSuggestedKeywordsV2ResponseSuggestion> = listOf(),
    val searchedHistoryList: List<SearchHistory> = listOf(),
    val popularKeywordList: List<String> = listOf(),
    val searchWords: String = "",
    var errorMessage: ErrorMessage? = null
)
