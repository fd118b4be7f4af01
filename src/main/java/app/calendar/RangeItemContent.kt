/*
 * Builds the item content for a row of indicator boxes, one per index. The selected box gets the
 * selected colour. Each box's graphics layer depends on its index, the last index and a window
 * around the selection.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp

/**
 * With visibleCount 3 and count 10: selection 5 gives a window of 3..7. Selection 0 gives start -2
 * and end 5, widened on the right. Selection 9 gives start 4 and end 11, widened on the left.
 */
internal fun RangeItemContent(
    selectedIndex: Int,
    visibleCount: Int,
    count: Int,
    shape: Shape,
    itemSize: Dp,
    selectedColor: Color,
    unselectedColor: Color,
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val isSelected = index == selectedIndex

    val start = selectedIndex - (visibleCount - 1)
    val end = selectedIndex + (visibleCount - 1)
    val lastIndex = count - 1

    // Range around the selection, extended on the opposite side when it reaches either end
    val safeStart = start - if (end >= lastIndex) end - lastIndex + 1 else 0
    val safeEnd = end + if (start <= 0) -start + 1 else 0

    val graphicsLayer = remember(isSelected, index, lastIndex, safeStart, safeEnd) {
        // Rebuilt only when one of its keys changes.
        RangeItemGraphicsLayer(isSelected, index, lastIndex, safeStart, safeEnd)
    }

    Box(
        modifier = Modifier
            .graphicsLayer(graphicsLayer)
            .clip(shape)
            .size(itemSize)
            .background(
                color = if (isSelected) selectedColor else unselectedColor,
                shape = shape,
            )
    )
}
