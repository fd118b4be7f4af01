/*
 * Composable bottom bar that renders a CloseButton wired to the back callback.
 */
package app.invitation

import androidx.compose.runtime.Composable

class BottomBarLambda(private val onBack: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        CloseButton(onBack)
    }
}
