/*
 * Fills the date filter's lazy list with a sticky header followed by one entry per month. Both
 * parts get the same selectedDate state and onSelected callback. As a result, a quick-selection
 * button in the header and a day tapped in any month grid update one shared selection.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import app.calendar.DateOption
import com.taldato.app.components.SearchFilter
import app.model.Month2
import java.time.LocalDate

class FilterLazyColumnContent(
    val items: List<Month2>,
    val modifier: Modifier,
    val labels: DateOption,
    val onSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val uiState: SearchFilterState,
    val selectedDate: MutableState<LocalDate>,
    val today: LocalDate,
    val futureDates: List<LocalDate>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // The header is added before the items, so it stays pinned above the month list while it
        // scrolls.
        lazyListScope.stickyHeader(
            null,
            null,
            composableLambdaInstance(
                -231455432,
                true,
                FilterStickyHeader(
                    modifier,
                    labels,
                    onSelected,
                    uiState,
                    selectedDate
                )
            )
        )
        val size = items.size
        val itemKeyProvider = ItemKeyProvider(items)
        // The key is null, so months are identified by position, and ItemKeyProvider is passed in
        // the content-type slot.
        lazyListScope.items(
            size,
            null,
            itemKeyProvider,
            composableLambdaInstance(
                -1091073711,
                true,
                DayItemContent(items, today, futureDates, selectedDate, onSelected, uiState)
            )
        )
    }
}
