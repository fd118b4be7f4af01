/*
 * Builds a row-scoped composable lambda that shows the item's badge value as text, converted with
 * toString.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun BadgeCountContent(
    state:NavigationItem
): @Composable RowScope.() -> Unit = {
    Text(text=state.badge.toString())
}
