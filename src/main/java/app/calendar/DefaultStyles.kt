/*
 * Holds a single shared date-cell text configuration. It fixes a 12sp light text style, a
 * three-column, two-row layout and a cell width derived from a padded base width.
 */
package app.calendar

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.TextColors
import ui.TextConfig

object DefaultStyles {

	val CELL_STYLE = DateCellStyle()

	class DateCellStyle : TextConfig {
		override val textStyle = TextStyle(
			color = TextColors.Primary,
			fontSize = 12.sp,
			fontWeight = FontWeight(300),
			lineHeight = 16.sp
		)

		val columns = 3
		val rows = 2
		// 154 minus 8 on each side gives 138f, which width turns into 138.dp.
		val cellWidth = 154 - 8f * 2

		// With columns fixed at 3, this always resolves to TextOverflow.Visible.
		override val overflow get() = if (columns == 3) TextOverflow.Visible else TextOverflow.Ellipsis
		// Text is limited to as many lines as there are rows, currently 2.
		override val maxLines get() = rows
		val height get() = textStyle
		override val width get() = cellWidth.dp
	}
}
