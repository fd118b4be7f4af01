/*
 * invoke returns at once, and scrollState.d() runs in a coroutine launched on the supplied scope.
 */
package app.search.result

import c0.i3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResetScrollLambda internal constructor(
    private val scope: CoroutineScope,
    private val scrollState: i3_2,
) : Function0<Unit> {
    override fun invoke() {
        this.scope.launch {
            scrollState.d()
        }
    }
}
