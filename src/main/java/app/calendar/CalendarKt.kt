/*
 * Renders one calendar month. MonthGrid draws a title and then walks every date from the Sunday on
 * or before the first of the month to the Saturday on or after its last day. It splits those dates
 * into weeks and draws each day with DayItem. WeekdayHeader draws a Sunday-first label row that
 * lines up with those columns. Selection state comes in from the caller: selectedDate is the one
 * highlighted cell, and selectedDates are extra dates painted in the holiday colour. Taps go back
 * out through onSelect, and today decides both the dimming of past days and the ring around the
 * current day.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.Day
import app.model.Month2
import app.model.NextDayMapper
import app.model.NotAfterPredicate
import app.model.WeekDaysMapper
import app.theme.HolidayColors
import app.theme.SelectedDayColors
import app.theme.TextColors
import app.theme.TodayColors
import com.taldato.app.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters

@Composable
fun DayItem(
    cellSize: Float,
    day: Day,
    today: LocalDate,
    selectedDates: List<LocalDate>,
    selected: Boolean = false,
    onSelect: (Day) -> Unit
) {
    val isSunday = day.date?.dayOfWeek == DayOfWeek.SUNDAY
    val isSunOrSelected = isSunday || selectedDates.contains(day.date)
    // Cells without a date count as neither past nor today.
    val isPast = day.date?.isBefore(today) ?: false
    val isToday = day.date?.isEqual(today) ?: false
    val selectDayInsideRectColor = when {
        selected -> SelectedDayColors.background
        else -> Color.Transparent
    }
    val borderColor = when {
        isToday -> TodayColors.border
        else -> Color.Transparent
    }

    // Cells outside the month have no date and are drawn invisible
    val textColor = when {
        day.date == null -> Color.Transparent
        selected -> Color.White
        isPast -> TextColors.disabled
        isSunOrSelected -> HolidayColors.text
        else -> TextColors.primary
    }

    // Today is not before today, so it stays tappable. Empty cells and earlier dates cannot be
    // clicked and show no ripple.
    val selectable = day.date != null && !isPast

    // Remembered so that the same interaction source, and its press state, survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .background(selectDayInsideRectColor, CircleShape)
            .border(2.dp, borderColor, CircleShape)
            .size(cellSize.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false),
                enabled = selectable
            ) {
                onSelect(day)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = day.date?.dayOfMonth.toString(),
            modifier = Modifier
                .size(cellSize.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            color = textColor,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
fun WeekdayHeader() {
    // mapOf keeps insertion order, so the labels come out Sunday to Saturday, matching the grid
    // columns. Only Sunday uses the holiday colour.
    val labels = mapOf(
        R.string.weekday_label_sunday to HolidayColors.text,
        R.string.weekday_label_monday to TextColors.primary,
        R.string.weekday_label_tuesday to TextColors.primary,
        R.string.weekday_label_wednesday to TextColors.primary,
        R.string.weekday_label_thursday to TextColors.primary,
        R.string.weekday_label_friday to TextColors.primary,
        R.string.weekday_label_saturday to TextColors.primary,
    )

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        labels.forEach { (labelId, textColor) ->
            Text(
                text = stringResource(id = labelId),
                modifier = Modifier.padding(12.dp),
                color = textColor,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
fun MonthGrid(
    month: Month2,
    today: LocalDate,
    selectedDates: List<LocalDate> = emptyList(),
    selectedDate: LocalDate?,
    onSelect: (Day) -> Unit
) {
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // Seven cells per row after the side margins
    val cellSize: Float = (screenWidthDp.toFloat() - 24 - 4 * 7)/7
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The label resource is formatted with the month number first and the year second.
        MonthTitle(
            stringResource(R.string.year_month_label, month.yearMonth.month.value, month.yearMonth.year)
        )
    }
    val firstOfMonth = month.yearMonth.atDay(1)
    val lastOfMonth = month.yearMonth.atEndOfMonth()
    // Widening to whole weeks makes the date count a multiple of seven. A month whose first day is
    // a Wednesday starts its grid three days earlier, while a month starting on a Sunday keeps its
    // first day.
    val gridStart = firstOfMonth.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))
    val gridEnd = lastOfMonth.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY))
    // The sequence starts at gridStart, steps with NextDayMapper, and is cut off by
    // NotAfterPredicate(gridEnd), so it is finite before it gets chunked.
    val daySequence =
        generateSequence(gridStart, NextDayMapper).takeWhile(NotAfterPredicate(gridEnd))
    // Each 7-date chunk becomes one week row. For example, a 31-day month starting on a Saturday
    // spans 37 days from its grid Sunday, which gives 42 dates and 6 rows.
    val weeks = daySequence.chunked(7).map(WeekDaysMapper(firstOfMonth, lastOfMonth)).toList()

    weeks.forEach { week ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 1.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            week.days.forEach { day ->
                val isSelectedDay = selectedDate != null && day.date == selectedDate
                DayItem(cellSize, day, today, selectedDates, isSelectedDay, onSelect)
            }
        }
    }
}
