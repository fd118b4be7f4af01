/*
 * Converts a list of dates into a Week, keeping dates inside start..end and blanking the others.
 */
package app.model

import java.time.LocalDate

class WeekDaysMapper(
    val start: LocalDate,
    val end: LocalDate,
) : (List<LocalDate>) -> Week {
    override fun invoke(weekDays: List<LocalDate>) =
        Week(
            weekDays.map {
                // Both bounds are inclusive: if start is the 3rd, the 2nd becomes Day(null) while
                // the 3rd keeps its date.
                if (it < start || it > end) {
                    Day(
                        date = null,
                    )
                } else {
                    Day(
                        date = it,
                    )
                }
            },
        )
}
