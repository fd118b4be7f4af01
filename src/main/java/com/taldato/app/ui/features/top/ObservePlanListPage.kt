/*
 * Watches one page's list scroll position and, for each new first visible index, reports pager
 * state upward. It suspends until its coroutine is cancelled.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.taldato.app.model.Page
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
internal suspend fun observePlanListPage(
    planListState: LazyListState,
    pagerState: PagerState,
    page: Page,
    onChangePopularItemListShowing: (Int, Int) -> Unit,
    onChangeAnnouncementShowing: (Boolean) -> Unit,
) {
    // snapshotFlow emits the starting index first, then only on changes, so pager movement alone
    // never reruns this block.
    snapshotFlow { planListState.firstVisibleItemIndex }
        .collect { firstVisibleItemIndex ->
            if (pagerState.targetPage == page.pageIndex) {
                onChangePopularItemListShowing(
                    pagerState.currentPage,
                    firstVisibleItemIndex
                )
            }
            // The announcement is shown only while the first page rests at the top of its list.
            onChangeAnnouncementShowing(
                !pagerState.isScrollInProgress && pagerState.currentPage == 0 && firstVisibleItemIndex == 0
            )
        }
}
