/*
 * Declares the selected-tab navigation argument as an integer.
 */
package app.ui.wishlist

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal val SelectedTabArgument: NavArgumentBuilder.() -> Unit = {
    type = NavType.IntType
}
