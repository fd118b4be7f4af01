/*
 * A stateless function object that returns the day after the given date.
 */
package app.model

import java.time.LocalDate

object NextDayMapper : (LocalDate) -> LocalDate {
    override fun invoke(date: LocalDate) = date.plusDays(1)
}
