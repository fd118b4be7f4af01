/*
 * Sorts search histories newest first; compareValues places null datetimes last.
 */
package app.data.source

class SearchHistoryComparator : Comparator<SearchHistory> {
    override fun compare(o1: SearchHistory, o2: SearchHistory): Int {
        return compareValues(o2.datetime, o1.datetime)
    }
}
