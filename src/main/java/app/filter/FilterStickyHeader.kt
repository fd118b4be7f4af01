/*
 * Draws the pinned top of the date calendar: a padded column with a bold 12sp label, the
 * quick-selection buttons and a row of weekday names. A button press goes through a new
 * DateSelectedHandler, so it writes the same selectedDate state that the month grids read and
 * reports the choice through onDateSelected. The header is redrawn only when the composer is not
 * skipping or the changed bits call for it.
 */
package app.filter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import app.calendar.DateOption
import com.taldato.app.components.SearchFilter
import com.taldato.app.components.SelectionButtons
import com.taldato.app.components.WeekdayHeader
import com.taldato.app.theme.AppColors
import com.taldato.app.theme.AppDimens
import java.time.LocalDate

class FilterStickyHeader(
    val modifier: Modifier,
    val items: DateOption,
    val onDateSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val uiState: SearchFilterState,
    val selectedDate: MutableState<LocalDate>
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(stickyHeader: LazyItemScope, composer: Composer, changed: Int) {
        // The whole header is skipped only when the masked changed bits equal 16 and the composer
        // reports skipping; otherwise every child is drawn again.
        if ((changed and 81) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier2 = modifier.padding(AppDimens.screenPadding)
            Column(modifier2) {
                Text(
                    stringResource(R.string.search_filter_date_popular_label, composer),
                    null,
                    AppColors.textColor,
                    12.sp,
                    null,
                    FontWeight.Bold
                )
                // The spacer heights, 16dp above the buttons and 24dp below them, set the gaps
                // between the label, the buttons and the weekday row.
                Spacer(Modifier.height(16.dp), composer, 6)
                SelectionButtons(
                    null,
                    items,
                    DateSelectedHandler(onDateSelected, uiState, selectedDate),
                    composer,
                    0,
                    1
                )
                Spacer(Modifier.height(24.dp), composer, 6)
                // The weekday row sits last in the header, so it stays visible above the scrolling
                // month grids.
                WeekdayHeader(composer, 0)
            }
        }
    }
}
