package app.filter

import app.calendar.SearchFilterType

/**
 * The search filter screen's state as SearchFilterViewModel holds it: which filter (destination,
 * category, date or sort) the screen edits. Destination is the default, as the view model's.
 */
data class SearchFilterState(
    val selectedFilter: SearchFilterType = SearchFilterType.DESTINATION,
)
