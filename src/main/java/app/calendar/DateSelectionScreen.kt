/*
 * Shows one outlined button per DateOption in a row and highlights the one equal to `selected`,
 * which the caller owns. On a tap, the button logs a SELECT_CONTENT analytics event with a numeric
 * id for the option. It then works out a date from today's date in the Asia/Tokyo zone and passes
 * that date to onClick.
 */
package app.calendar

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue
import app.analytics.DateLabel
import app.analytics.logEvent
import app.analytics.rememberAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

@Suppress("NAME_SHADOWING")
@Composable
fun SelectionButtons(
	modifier: Modifier = Modifier,
	selected: DateOption? = null,
	onClick: (LocalDate) -> Unit
) {
	// The analytics handle is remembered, so every button's click handler shares the same one
	// across recompositions.
	val analytics = rememberAnalytics()

	Row(
		modifier = modifier.fillMaxWidth(),
		horizontalArrangement = Arrangement.spacedBy(16.dp),
		verticalAlignment = Alignment.CenterVertically
	) {
		// Buttons appear in the enum's declaration order, so reordering DateOption reorders the
		// row.
		DateOption.entries.forEach { option ->

			val style = if (option == selected) {
				// When `selected` is null, no option matches and every button uses the unselected
				// style.
				DateSelectionStyle.selectedStyle
			} else {
				DateSelectionStyle.unselectedStyle
			}

			OutlinedButton(
				onClick = {
					val dateId = when (option) {
						// These ids go to analytics as strings ("1", "2", "3"), so changing them
						// changes the logged data.
						DateOption.TODAY -> 1
						DateOption.TOMORROW -> 2
						DateOption.WEEKEND -> 3
					}

					analytics.logEvent(
						FirebaseAnalytics.Event.SELECT_CONTENT,
						listOf(
							AnalyticsParam.CONTENT_TYPE to DateLabel(),
							AnalyticsParam.CONTENT_ID to AnalyticsValue.StringValue(
								dateId.toString()
							)
						)
					)                   // Logging.

					var date = ZonedDateTime.now(ZoneId.of("Asia/Tokyo")).toLocalDate()
					when(option) {

						DateOption.TODAY -> {
							// no-op.
						}

						DateOption.TOMORROW -> {
							// plusDays rolls over month and year ends, so the last day of a month
							// gives the first day of the next.
							date = date.plusDays(1)
						}

						DateOption.WEEKEND -> {
							// with() stays inside the Monday-to-Sunday week: Monday to Friday give
							// that Saturday, and Saturday or Sunday keep today.
							date = when (date.dayOfWeek) {
								// Worked example: a Tuesday moves four days ahead to that
								// Saturday, and a Friday moves one day ahead.
								DayOfWeek.MONDAY -> date.with(DayOfWeek.SATURDAY)
								DayOfWeek.SUNDAY -> date
								DayOfWeek.SATURDAY -> date
								else -> date.with(DayOfWeek.SATURDAY)
							}
						}
					}

					onClick(date)
				},
				modifier = modifier.weight(1f),
				shape = CircleShape,
				border = BorderStroke(1.dp, style.borderColor),
				colors = ButtonDefaults.outlinedButtonColors(backgroundColor = style.backgroundColor)
			) {
				// The label comes from the option's string resource and is always underlined,
				// whether selected or not.
				Text(
					text = stringResource(option.labelRes),
					color = style.textColor,
					fontSize = 15.sp,
					textDecoration = TextDecoration.Underline
				)
			}
		}
	}
}
