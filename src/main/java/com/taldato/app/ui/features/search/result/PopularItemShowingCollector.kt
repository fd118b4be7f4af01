/*
 * Receives each first-visible plan index and forwards it with the pager's current page.
 */
package com.taldato.app.ui.features.search.result

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector

class PopularItemShowingCollector(
    private val pagerState: PagerState,
    private val onChangePopularItemShowing: (index: Int, planIndex: Int) -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only report once the pager has settled on a page
        if (pagerState.currentPage == pagerState.targetPage) {
            onChangePopularItemShowing(pagerState.currentPage, value)
        }
    }
}
