/*
 * Top-bar navigation icon: an IconButton that shows the shared back-arrow content and calls the
 * back callback when tapped.
 */
package app.invitation

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

class TopBarLambda(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        IconButton(
            onClick = onBack,
            content = EnterInvitationCodeComposables.backIconContent,
        )
    }
}
