package app.calendar

import i7.j_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToTagAction(
    private val scope: CoroutineScope,
    private val scrollState: j_2,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once; the call runs later in scope.
        scope.launch {
            scrollState.g(index, 0f)
        }
    }
}
