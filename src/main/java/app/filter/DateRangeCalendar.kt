/*
 * Acts as the content of a navigation destination: when invoked it ignores the back stack entry
 * and draws DateSelectionScreen with the modifier, dates and three callbacks stored at
 * construction.
 */
package app.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import java.time.LocalDate

class DateRangeCalendar(
    val modifier: Modifier,
    val dates: List<LocalDate>,
    val onApplyClicked: Function0<Unit>,
    val onClearClicked: Function0<Unit>,
    val onToggleChanged: (Boolean) -> Unit
) : Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(it: NavBackStackEntry, composer: Composer, changed: Int) {
        // The three nulls leave DateSelectionScreen's remaining optional parameters unset.
        DateSelectionScreen(
            modifier,
            dates,
            onApplyClicked,
            onClearClicked,
            onToggleChanged,
            null,
            null,
            null,
            composer,
            64,
            224
        )
    }
}
