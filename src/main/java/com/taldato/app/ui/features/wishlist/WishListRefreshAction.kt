package com.taldato.app.ui.features.wishlist

import com.google.accompanist.pager.PagerState

/**
 * Refresh callback that passes the pager's current page index, read at call time, to
 * pullToRefresh.
 */
private class WishListRefreshAction(
    private val pullToRefresh: (Int) -> Unit,
    private val pagerState: PagerState,
) : () -> Unit {

    override fun invoke() {
        pullToRefresh(pagerState.currentPage)
    }
}
