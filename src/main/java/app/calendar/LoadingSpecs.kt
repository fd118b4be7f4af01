/*
 * Holds one shared text setup for loading labels: a TextConfig with a light 15 sp style, at most
 * two lines with an ellipsis, and a fixed width, exposed as a single default instance.
 */
package app.calendar

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import colors.TextColors
import ui.TextConfig

object LoadingSpecs {

    class LoadingSpec : TextConfig {
        override val textStyle = TextStyle(
            color = TextColors.Default,
            fontSize = 15.sp,
            fontWeight = FontWeight(300),
            lineHeight = 20.sp,
        )
        override val overflow: TextOverflow = TextOverflow.Ellipsis
        override val maxLines: Int = 2
        /**
         * This is 154 minus 8 on each side, which gives 138 dp.
         */
        override val width = (154.toFloat() - 8.toFloat() * 2).dp
    }

    val defaultSpec = LoadingSpec()
}
