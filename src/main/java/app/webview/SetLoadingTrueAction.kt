/*
 * Invoked as a callback, it sets the shared loading flag to true.
 */
package app.webview

import androidx.compose.runtime.MutableState

class SetLoadingTrueAction(
    private val loadingFlag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        loadingFlag.value = true
    }
}
