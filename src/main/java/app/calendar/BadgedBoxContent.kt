/*
 * Shows a navigation item's badge count inside a Box slot, and draws nothing unless the count is
 * positive.
 */
package app.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.Badge
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.theme.AccentColor

class BadgedBoxContent(
    val state: NavigationItem
) : @Composable
(BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        // A count of zero or less shows no badge; a count of 3 shows "3" on the accent background.
        if (state.badge > 0L) {
            Badge(backgroundColor = AccentColor.Main) {
                Text(
                    text = state.badge.toString()
                )
            }
        }
    }
}
