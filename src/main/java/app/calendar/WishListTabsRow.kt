/*
 * Hands the wish list's tags and page content to PlanTags, with a pager state remembered at the
 * selected tab's index. selectedTab only sets the first page shown, because the remembered state
 * ignores a later change of initialPage.
 */
package app.calendar

import androidx.compose.runtime.Composable
import app.ui.wishlist.WishListTab
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.taldato.app.model.Page
import com.taldato.app.model.Tag
import com.taldato.app.ui.components.PlanTags

/** The wish list's tab row and pager (the program's PlanTags), opened on selectedTab. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun WishListTabsRow(
    tags: List<Tag>,
    onClick: (Page) -> Unit,
    selectedTab: WishListTab,
    pageContent: @Composable (PagerState, Page) -> Unit,
) {
    // Each launched page is reported through onClick with its Page.
    PlanTags(
        pages = tags,
        state = rememberPagerState(initialPage = selectedTab.tabIndex),
        onLaunchPage = onClick,
        pageContent = pageContent,
    )
}
