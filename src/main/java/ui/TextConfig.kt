/*
 * Settings that measureTextWidth reads: the width bound, text style, line limit and overflow mode.
 */
package ui

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

interface TextConfig {

    val width: Dp

    val textStyle: TextStyle

    val maxLines: Int

    val overflow: TextOverflow
}
