/*
 * Composable content that shows SuccessContent and passes the dismiss callback straight through as
 * onDismiss.
 */
package app.invitation

import androidx.compose.runtime.Composable

class CallbackContentLambda(private val onDismiss: () -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        SuccessContent(onDismiss = onDismiss)
    }
}
