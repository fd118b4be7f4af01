/*
 * Navigation destination content that ignores the back-stack entry and renders
 * EnterInvitationCodeRoute with the given modifier and back callback.
 */
package app.invitation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class ScreenContentLambda(private val modifier: Modifier, private val onClick: () -> Unit) :
    @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override operator fun invoke(it: NavBackStackEntry) {
        EnterInvitationCodeRoute(modifier = modifier, onBack = onClick)
    }
}
