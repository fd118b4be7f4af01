/*
 * Draws one month of the scrolling calendar. It looks up the month by its list index and shows a
 * MonthGrid with today, the future dates and the current selection. A tap on a day goes through a
 * new DaySelectedHandler, which updates the shared selectedDate and reports the choice. Before
 * drawing, it records whether the item scope and index changed and skips the work when the
 * composer allows.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.taldato.app.components.MonthGrid
import com.taldato.app.components.SearchFilter
import app.model.Month2
import java.time.LocalDate

class DayItemContent(
    val items: List<Month2>,
    val today: LocalDate,
    val futureDates: List<LocalDate>,
    val selectedDate: MutableState<LocalDate>,
    val onDateSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val uiState: SearchFilterState
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        lazyItem: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed2 = changed
        // Only when the caller has not already set these bits does it ask the composer whether
        // lazyItem changed, and records 4 if it did or 2 if not; the index check below does the
        // same with 32 or 16.
        if ((changed and 14) == 0) {
            changed2 = changed or if (composer.changed(lazyItem)) 4 else 2
        }
        if ((changed and 112) == 0) {
            changed2 = changed2 or if (composer.changed(index)) 32 else 16
        }
        // Example: with changed 0 and nothing changed, changed2 becomes 2 or 16 = 18, and 18 and
        // 731 is 18, not 146, so it draws; a skip needs the 128 bit, which only the incoming value
        // can supply.
        if ((changed2 and 731) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val month = items[index]
        // This group must be closed by the endReplaceableGroup call below on both branches, or the
        // composer's group structure goes out of balance.
        composer.startReplaceableGroup(453117321)
        if ((((changed2 and 112) or (changed2 and 14)) and 641) == 128 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            MonthGrid(
                month,
                today,
                futureDates,
                selectedDate.value,
                DaySelectedHandler(onDateSelected, uiState, selectedDate),
                composer,
                4680,
                0
            )
        }
        composer.endReplaceableGroup()
    }
}
