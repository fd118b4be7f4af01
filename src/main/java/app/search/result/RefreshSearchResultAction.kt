/*
 * A no-argument callback: each call launches a new coroutine on scope that awaits the search
 * state, and then returns at once.
 */
package app.search.result

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class RefreshSearchResultAction(
    private val scope: CoroutineScope,
    private val state: SearchStateAwaiter,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.await()
        }
    }
}
