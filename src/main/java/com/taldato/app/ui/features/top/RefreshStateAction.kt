/*
 * Wraps a refresh callback as a no-argument function that passes the pager's current page at call
 * time.
 */
package com.taldato.app.ui.features.top

import com.google.accompanist.pager.PagerState

internal class RefreshStateAction(
    private val pullToRefresh: (Int) -> Unit,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() = pullToRefresh(pagerState.currentPage)
}
