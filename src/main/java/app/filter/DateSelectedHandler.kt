/*
 * Handles a date picked from the quick-selection buttons by storing it in the shared selected-date
 * state and reporting it as a one-element list of text dates.
 */
package app.filter

import androidx.compose.runtime.MutableState
import app.calendar.SearchFilterType as SearchFilter
import java.time.LocalDate

class DateSelectedHandler(
    val onSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val uiState: SearchFilterState,
    val selectedDate: MutableState<LocalDate>
) : Function1<LocalDate, Unit> {
    override fun invoke(date: LocalDate) {
        selectedDate.value = date
        // LocalDate.toString gives ISO yyyy-MM-dd text, and the state is already updated when this
        // callback runs.
        onSelected(
            true,
            listOf(date.toString()),
            uiState.selectedFilter
        )
    }
}
