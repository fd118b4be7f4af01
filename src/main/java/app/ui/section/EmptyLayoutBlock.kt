/*
 * Supplies a placement block that places nothing, for layouts whose children must stay unplaced.
 */
package app.ui.section

import androidx.compose.ui.layout.Placeable

object EmptyLayoutBlock : (Placeable.PlacementScope) -> Unit {
    override fun invoke(_scope: Placeable.PlacementScope) = Unit
}
