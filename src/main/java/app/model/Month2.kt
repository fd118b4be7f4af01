/*
 * Wraps a YearMonth; toString prints the label Month rather than Month2.
 */
package app.model

import java.time.YearMonth

data class Month2(
    val yearMonth: YearMonth,
) {
    override fun toString(): String = "Month(yearMonth=$yearMonth)"
}
