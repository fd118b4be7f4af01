package app.calendar

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max

// Widens the layout by half the child's height, but never narrower than that height
val HalfOffsetLayout: MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val offsetValue = (placeable.height / 2)
    val longestSide = max(placeable.width + offsetValue, placeable.height)

    layout(longestSide, placeable.height) {
        // Placed at the origin, so any added width stays empty on the right. Width 100 and height
        // 41 give offset 20 and width 120.
        placeable.place(
            x = 0,
            y = 0
        )
    }
}
