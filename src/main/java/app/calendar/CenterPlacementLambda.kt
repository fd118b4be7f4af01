/*
 * Places the child top-aligned and horizontally centred: a 100 parent and a 41 child give x = 29,
 * because integer division rounds down.
 */
package app.calendar

import androidx.compose.ui.layout.Placeable

class CenterPlacementLambda(
    private val placeable: Placeable,
    private val parentWidth: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        val centerX = (parentWidth - placeable.width) / 2
        with(scope) { placeable.place(centerX, 0) }
    }
}
