/*
 * Adapts a three-argument filter event to the callback, forwarding searchType and the filter's
 * name. pageIndex is not passed on.
 */
package app.search.result

import app.calendar.SearchFilterType

class SearchFilterLambda internal constructor(private val callback: (Int, String) -> Unit) :
    Function3<Int, Int, SearchFilterType, Unit> {
    override fun invoke(
        pageIndex: Int,
        searchType: Int,
        searchFilter: SearchFilterType
    ) {
        this.callback(searchType, searchFilter.name)
    }
}
