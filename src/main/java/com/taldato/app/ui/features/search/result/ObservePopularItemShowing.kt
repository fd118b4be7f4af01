/*
 * Watches the plan list's first visible index and reports it with the settled pager page.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.google.accompanist.pager.PagerState

suspend fun observePopularItemShowing(
    planListState: LazyListState,
    pagerState: PagerState,
    onChangePopularItemShowing: (index: Int, planIndex: Int) -> Unit
) {
    // Emits only when the index changes; suspends until the calling coroutine is cancelled.
    snapshotFlow(PlanListFirstVisibleItemIndex(planListState))
        .collect(PopularItemShowingCollector(pagerState, onChangePopularItemShowing))
}
