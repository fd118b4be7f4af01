/*
 * Handles a tap on a calendar day by storing the day's date in the shared selected-date state and
 * reporting it as a one-element list.
 */
package app.filter

import androidx.compose.runtime.MutableState
import app.calendar.SearchFilterType as SearchFilter
import app.model.Day
import java.time.LocalDate

class DaySelectedHandler(
    val onSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val uiState: SearchFilterState,
    val selectedDate: MutableState<LocalDate>
) : Function1<Day, Unit> {
    override fun invoke(day: Day) {
        // A day with a null date returns here, so neither the state nor the callback is touched.
        selectedDate.value = day.date ?: return
        onSelected(
            true,
            listOf(day.date.toString()),
            uiState.selectedFilter
        )
    }
}
