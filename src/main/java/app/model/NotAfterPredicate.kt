/*
 * A predicate that is true for dates on or before limit, including limit itself.
 */
package app.model

import java.time.LocalDate

class NotAfterPredicate(
    val limit: LocalDate,
) : (LocalDate) -> Boolean {
    override fun invoke(date: LocalDate) = !date.isAfter(limit)
}
