/*
 * Builds the lazy-list rows for one tag's page of search results, and is applied to a
 * LazyListScope as a function. It always adds a special-discount row first. When discounts are
 * displayed or coupon navigation is on, it then adds a sticky header and a plans row for each
 * base, followed by a row that can request the next page. If the current tag has no bases yet, the
 * rows use dummyBases drawn with a fading placeholder.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.taldato.app.model.Base
import com.taldato.app.model.BaseTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.LoadingIndicator
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

/**
 * Every lookup indexes tags by page.pageIndex, so that index must lie within tags, or invoke
 * throws.
 */
internal class BaseListContent(
    private val tags: List<BaseTag>,
    private val page: Page,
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
    private val loadNextBases: (Int, String) -> Unit,
) : (LazyListScope) -> Unit {
    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(scope: LazyListScope): Unit = scope.run {

        // An empty base list for the selected tag switches the whole page to placeholder mode, for
        // example tag 1 with no bases loaded renders dummyBases instead.
        val isPlaceholder =
            tags[page.pageIndex].bases.isEmpty()

        val isTopPage = page.pageIndex == 0

        // Only the first tag can enable discounts. For pageIndex 2, this is false even when plans
        // exist.
        val isSpecialDiscountEnabled = specialDiscount.plans.isNotEmpty() && isTopPage

        // This row is added whatever the flags say; the enabled and placeholder states are passed
        // into SpecialDiscountItemContent, which is then applied to this item's scope.
        item {
            SpecialDiscountItemContent(
                isSpecialDiscountEnabled,
                isGotoCoupon,
                specialDiscount,
                favorites,
                loginStatus,
                isPlanLoading,
                onClickPlan,
                onSpecialDiscountPlanDisplayed,
                onChangeFavorite,
                isPlaceholder,
                onClickSpecialDiscountPlanMore
            )(this)
        }

        // If neither flag is set, the list holds only the discount row, with no base sections and
        // no paging row.
        if (isSpecialDiscountDisplayed || isGotoCoupon) {
            // One entry per base name; a later base with the same name replaces an earlier one
            val baseGroups =
                (
                    if (isPlaceholder) dummyBases else
                        tags[page.pageIndex].bases
                    )
                    .associateBy { it.baseName }

            // Each base adds two entries, a pinned header and one plans row, so the name stays
            // visible while its plans scroll.
            baseGroups.forEach { (_, base) ->
                stickyHeader {
                    // The white background keeps rows scrolling underneath from showing through
                    // the pinned header.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                    ) {
                        Label2(
                            text = base.baseName,
                            modifier = Modifier
                                .padding(vertical = 4.dp)
                                .padding(horizontal = 24.dp)
                                .placeholder(
                                    visible = isPlaceholder,
                                    highlight = PlaceholderHighlight.fade()
                                )
                        )
                    }
                }

                item {
                    BasePlans(
                        base = base,
                        isLoading = isPlaceholder,
                        favorites = favorites,
                        loginStatus = loginStatus,
                        onClickPlan = onClickPlan,
                        onClickBase = onClickBase,
                        onChangeFavorite = onChangeFavorite
                    )
                    // The spacer sits in the same row as the plans, so it adds a gap of 64 dp
                    // below each base.
                    Spacer(modifier = Modifier.padding(bottom = 64.dp))
                }
            }

            // This row is always added; it is only empty when there is no further page.
            item {
                if (tags[page.pageIndex].nextPageToken != null &&
                    tags[page.pageIndex].nextPageToken!!.isNotEmpty()
                ) {
                    // The lambda passes the current tag index and its token, so loadNextBases
                    // knows which tag's list to extend.
                    LoadingIndicator {
                        loadNextBases(
                            page.pageIndex,
                            tags[page.pageIndex].nextPageToken!!
                        )
                    }
                }
            }
        }
    }
}
