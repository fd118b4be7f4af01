/*
 * Sorts TemporaryFavoritePlan entries by date in descending order.
 */
package app.model

import java.util.Comparator

// 逆順
class ReversedNameComparator : Comparator<TemporaryFavoritePlan> {
    /**
     * The arguments to compareValues are swapped, which reverses the natural order.
     */
    override fun compare(
        a: TemporaryFavoritePlan,
        b: TemporaryFavoritePlan,
    ): Int = compareValues(b.date, a.date)
}
