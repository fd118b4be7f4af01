/*
 * Measures text width under a TextConfig by composing a single-line Text whose layout just records
 * its width, in dp, into remembered state.
 */
package ui

import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@Composable
fun measureTextWidth(text: String, textConfig: TextConfig): Float {
    val density = LocalDensity.current
    val widthState = remember { mutableStateOf(0.dp) }
    val textStyle = textConfig.textStyle
    val overflow = textConfig.overflow
    val maxLines = textConfig.maxLines
    val modifier = Modifier.width(textConfig.width)
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints.copy(minWidth = 0))
            val width = with(density) { placeable.width.toDp() }
            widthState.value = width
            // 幅だけ記録し、サイズ0で配置する
            layout(0, 0) {}
        }

    Text(
        text = text,
        modifier = modifier,
        maxLines = maxLines,
        softWrap = false,
        overflow = overflow,
        style = textStyle,
    )

    // The first call returns 0f, since layout follows composition; the recorded width appears
    // after recomposition.
    return widthState.value.value
}
