/*
 * Groups the three colours a date button uses and offers two shared presets. The unselected preset
 * uses theme defaults. The selected preset puts accent-coloured text and border over a highlight
 * background.
 */
package app.calendar

import androidx.compose.ui.graphics.Color
import app.theme.AccentColors
import app.theme.BackgroundColors
import app.theme.BorderColors
import app.theme.HighlightColors
import app.theme.TextColors

data class DateSelectionStyle(
	val textColor: Color,
	val backgroundColor: Color,
	val borderColor: Color
) {
	companion object {
		val unselectedStyle = DateSelectionStyle(
			textColor = TextColors.Primary,
			backgroundColor = BackgroundColors.Default,
			borderColor = BorderColors.Default
		)

		val selectedStyle = DateSelectionStyle(
			textColor = AccentColors.Primary,
			backgroundColor = HighlightColors.Background,
			borderColor = AccentColors.Primary
		)
	}
}
