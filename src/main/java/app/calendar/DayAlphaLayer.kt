/*
 * A function object over GraphicsLayerScope that picks a day's opacity from the selection state
 * and passes it to the layer's X and q0.
 */
package app.calendar

import androidx.compose.ui.graphics.GraphicsLayerScope

class DayAlphaLayer(
    val selected: Boolean,
    val index: Int,
    val selectedIndex: Int,
    val rangeStart: Int,
    val rangeEnd: Int
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Days outside the selection and its range are dimmed the most
        val alpha = when {
            selected -> 1.0f
            // Index 0 is never dimmed: with range 8..10, index 3 gets 0.3, while 9 and 0 get 0.7.
            index != 0 && index != selectedIndex && index !in rangeStart..rangeEnd -> 0.3f
            else -> 0.7f
        }
        layer.X(alpha)
        layer.q0(alpha)
    }
}
