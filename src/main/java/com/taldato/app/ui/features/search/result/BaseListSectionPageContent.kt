package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldato.app.model.Base
import com.taldato.app.model.BaseTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.SpecialDiscount
import com.google.accompanist.pager.PagerState

/**
 * Holds the data and callbacks for one page of the base list. Every invoke reads them, so new
 * values need a new instance.
 */
internal class BaseListSectionPageContent(
    private val onChangePopularItemShowing: (Int, Int) -> Unit,
    private val tags: List<BaseTag>,
    private val specialDiscount: SpecialDiscount,
    private val isSpecialDiscountDisplayed: Boolean,
    private val isGotoCoupon: Boolean,
    private val dummyBases: List<Base>,
    private val favorites: Map<String, Boolean>,
    private val loginStatus: LoginStatus,
    private val isPlanLoading: Boolean,
    private val onClickPlan: (String) -> Unit,
    private val onSpecialDiscountPlanDisplayed: () -> Unit,
    private val onChangeFavorite: (String, Boolean) -> Unit,
    private val onClickSpecialDiscountPlanMore: () -> Unit,
    private val onClickBase: (String) -> Unit,
    private val loadNextBases: (page: Int, sectionBaseTag: String) -> Unit,
) {
    @Composable
    operator fun invoke(pagerState: PagerState, page: Page) {
        // Remembered at this call site, so the scroll position survives recomposition but is lost
        // when the page leaves the composition. A new state starts at the top once the placeholders
        // give way to the loaded bases: the empty first item (no discount plans yet) would else
        // leave the list anchored below the discount block that arrives with them.
        val listState = remember(tags[page.pageIndex].bases.isEmpty()) { LazyListState() }

        // Restarts only when pagerState or listState changes. An effect already running keeps the
        // onChangePopularItemShowing it started with, even if a rebuilt instance passes a new one.
        LaunchedEffect(pagerState, listState) {
            observePopularItemShowing(
                planListState = listState,
                pagerState = pagerState,
                onChangePopularItemShowing = onChangePopularItemShowing,
            )
        }

        // Items come from this instance's properties plus page, so the list shows the values the
        // instance was built with.
        LazyColumn(
            modifier = Modifier.padding(top = 14.dp),
            state = listState,
            content = BaseListContent(
                tags = tags,
                page = page,
                specialDiscount = specialDiscount,
                isSpecialDiscountDisplayed = isSpecialDiscountDisplayed,
                isGotoCoupon = isGotoCoupon,
                dummyBases = dummyBases,
                favorites = favorites,
                loginStatus = loginStatus,
                isPlanLoading = isPlanLoading,
                onClickPlan = onClickPlan,
                onSpecialDiscountPlanDisplayed = onSpecialDiscountPlanDisplayed,
                onChangeFavorite = onChangeFavorite,
                onClickSpecialDiscountPlanMore = onClickSpecialDiscountPlanMore,
                onClickBase = onClickBase,
                loadNextBases = loadNextBases,
            ),
        )
    }
}
