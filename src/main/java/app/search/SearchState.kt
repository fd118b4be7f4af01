package app.search

import java.time.LocalDate

/**
 * What the search screens share: the condition being searched and whether a search runs with it.
 * SearchSharedViewModel seeds it from PlanParamHolder and writes it back there on each change.
 */
data class SearchState(
    val searchCondition: SearchCondition = SearchCondition(),
    val suggestions: List<String>? = null,
    val isSearching: Boolean = false,
)

/**
 * One search: the typed keyword, the chosen tags and locations, the sort key, the date, and the
 * suggested display names and genres picked on the condition screen. An empty condition searches
 * everything.
 */
data class SearchCondition(
    val keyword: String? = null,
    val tags: List<String> = emptyList(),
    val locations: List<String> = emptyList(),
    val sortKey: String? = null,
    val date: LocalDate? = null,
    val displayName: List<String> = emptyList(),
    val genre: List<String> = emptyList(),
)
