/*
 * Supplies a Compose Shape whose outline is a rectangle with the full height, covering only the
 * left part of the width as set by fraction.
 */
package app.calendar

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// Rectangle starting at the left edge and covering the given fraction of the width
class FractionalWidthShape(val fraction: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // The left edge stays at 0 even in right-to-left layouts; a width of 200 with fraction
        // 0.25 puts the right edge at 50.
        return Outline.Rectangle(
            Rect(
                left = 0f,
                top = 0f,
                right = size.width * fraction,
                bottom = size.height
            )
        )
    }
}
