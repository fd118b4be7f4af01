/*
 * Orders ViewedHistory records by date string, descending, so the comparison is lexicographic.
 */
package app.model

import java.util.Comparator

// 逆順
class ViewedHistoryDateComparator<T> : Comparator<ViewedHistory> {
    override fun compare(
        a: ViewedHistory,
        b: ViewedHistory,
    ): Int = compareValues(b.date, a.date)
}
