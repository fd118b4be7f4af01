/*
 * Holds one shared text configuration for rating and review labels: 10 sp normal weight, one line,
 * ellipsized when too long.
 */
package app.calendar

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.TextConfig

object RatingStyles {
    class ReviewStyle: TextConfig {
        override val textStyle: TextStyle = TextStyle(
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 10.sp,
        )

        override val maxLines = 1
        override val overflow: TextOverflow = TextOverflow.Ellipsis
        override val width: Dp = 0.dp
    }
    /**
     * Single shared instance whose fields the rating composables read and which is also used to
     * measure text width.
     */
    val reviewStyle = ReviewStyle()
}
