/*
 * Wraps a pager jump as a no-argument function, so it can be passed wherever a () -> Unit callback
 * is expected.
 */
package app.calendar

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalPagerApi::class)
class ScrollToTagAction(
    private val scope: CoroutineScope,
    private val scrollState: PagerState,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        // scrollToPage suspends, so invoke launches it and returns before the scroll happens.
        scope.launch {
            scrollState.scrollToPage(index, 0f)
        }
    }
}
