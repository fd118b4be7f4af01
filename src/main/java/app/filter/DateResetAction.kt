/*
 * Reset handler that clears the selected date to null before reporting the state's selected
 * filter, so onSelected observers already see the cleared date.
 */
package app.filter

import androidx.compose.runtime.MutableState
import app.calendar.SearchFilterType
import java.time.LocalDate

internal class DateResetAction(
    private val onSelected: (SearchFilterType) -> Unit,
    private val state: SearchFilterState,
    private val dateState: MutableState<LocalDate?>
) : () -> Unit {
    override fun invoke() {
        dateState.value = null
        onSelected(state.selectedFilter)
    }
}
