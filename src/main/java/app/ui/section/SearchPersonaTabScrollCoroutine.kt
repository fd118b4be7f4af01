/*
 * Suspends while the search pager animates to page index, with a page offset of zero.
 */
package app.ui.section

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun SearchPersonaTabScrollCoroutine(
    scrollState: PagerState,
    index: Int
) {
    scrollState.animateScrollToPage(index, 0f)
}
