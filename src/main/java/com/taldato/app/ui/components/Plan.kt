/*
 * Renders plan listings in Compose: a tab row and a horizontal pager driven by one shared
 * PagerState, plus two plan layouts, a list item with an image pager and a card with a single
 * image. Both layouts are built from the same helper pieces: a favorite toggle shown only when
 * logged in, a circular discount badge, a price row, a coupon badge and an optional subtitle. User
 * actions leave through callbacks, planCode for taps and planCode with the inverted favorite flag
 * for toggles. While isLoading is true, taps are disabled and text rows draw fading placeholders.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.Plan
import com.taldato.app.model.PlanDiscountCoupon
import com.taldato.app.model.PlanSubTitle
import com.taldato.app.model.SpecialDiscountPlan
import com.taldato.app.model.Tag
import com.taldato.app.model.regularPriceText
import com.taldato.app.model.sellingPriceText
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

import kotlinx.coroutines.launch

/**
 * Tabs and pages share one PagerState, so tapping a tab scrolls the pager and swiping moves the
 * tab indicator. Each page's content receives Page(tagId, index) for the tag at that index. With
 * an empty pages list, no tab row is drawn and the pager has zero pages.
 */
@ExperimentalPagerApi
@Composable
fun PlanTags(
    pages: List<Tag>,
    state: PagerState = rememberPagerState(),
    onLaunchPage: (Page) -> Unit,
    pageContent: @Composable (PagerState, Page) -> Unit
) {
    Column {
        // animateScrollToPage is a suspend function and Tab.onClick is not, so tab taps launch it
        // in this composition-scoped coroutine scope.
        val coroutineScope = rememberCoroutineScope()
        // タブが1つ以上ある場合のみタブ行を表示する
        if (pages.isNotEmpty()) {
            // The selected tab is read from the pager state. pagerTabIndicatorOffset moves the
            // indicator with the pager's scroll position, not only when the page settles.
            ScrollableTabRow(
                selectedTabIndex = state.currentPage,
                backgroundColor = SystemBackground.Light.tertiary,
                edgePadding = 12.dp,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        Modifier.pagerTabIndicatorOffset(state, tabPositions)
                    )
                }
            ) {
                // Tab index i and pager page i always refer to the same tag, because both come
                // from this list in the same order. A tag with an empty title is shown with a
                // fixed fallback label.
                pages.forEachIndexed { pageIndex, tag ->
                    Tab(
                        selected = state.currentPage == pageIndex,
                        onClick = { coroutineScope.launch { state.animateScrollToPage(pageIndex) } },
                        text = {
                            Label2(text = tag.title.ifEmpty { "すべて" }, fontWeight = FontWeight.Normal)
                        }
                    )
                }
            }
        }
        // count equals pages.size, so pages[pageIndex] inside the content lambda stays in range.
        HorizontalPager(
            count = pages.size,
            state = state,
        ) { pageIndex ->
            pageContent(state, Page(pages[pageIndex].tagId, pageIndex))
        }
        // The effect restarts when state or pages change. snapshotFlow emits the current page once at
        // start and then on every page change, so onLaunchPage also fires for the initial page,
        // not just after swipes.
        LaunchedEffect(state, pages) {
            // getOrNull covers a current page that no longer exists in a new, shorter list. For
            // example, if pages shrinks from 5 to 2 while currentPage is still 3, no callback
            // fires.
            snapshotFlow { state.currentPage }.collect { page ->
                pages.getOrNull(page)?.let { tag ->
                    onLaunchPage(Page(tag.tagId, pageIndex = page))
                }
            }
        }
    }
}

/**
 * List-row layout of a plan. An image pager sits at the back, with a 180dp overlay column on top
 * holding the favorite button at the top and the discount badge at the bottom. Name, subtitle,
 * price, coupon badge and sold count follow below.
 */
@Composable
fun PlanItem(
    onClickPlan: (String) -> Unit,
    plan: Plan,
    isLoading: Boolean,
    isFavorite: Boolean,
    loginStatus: LoginStatus,
    onChangeFavorite: (String, Boolean) -> Unit
) {
    // The click is disabled while loading, so rows showing placeholders cannot be opened.
    Box(
        modifier = Modifier
            .clickable(enabled = !isLoading) { onClickPlan(plan.planCode) },
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp)
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // count and selector come from the same list, so every index passed to the
                // selector is valid; an empty list gives count 0.
                ImagePager(
                    count = plan.planImageUrls.size,
                    selector = { plan.planImageUrls[it] },
                    isLoading = isLoading
                )
                // The fixed 180dp height and SpaceBetween place the first child at the top and
                // DiscountLabel at the bottom.
                Column(
                    modifier = Modifier
                        .height(180.dp)
                        .padding(start = 8.dp, bottom = 8.dp),
                    verticalArrangement = Arrangement.SpaceBetween,
                ) {
                    if (loginStatus == LoginStatus.Login) {
                        FavoriteButton(
                            isFavorite,
                            plan.planCode,
                            onChangeFavorite
                        )
                    } else {
                        // The zero-width Spacer keeps a first child in place when logged out, so
                        // SpaceBetween still pushes the discount badge to the bottom.
                        Spacer(modifier = Modifier.width(0.dp))
                    }
                    // Draws nothing when the amount is null or 0.
                    DiscountLabel(plan.discountAmount)
                }
            }
            Label3(
                text = plan.planName,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .placeholder(
                        visible = isLoading,
                        highlight = PlaceholderHighlight.fade()
                    )
            )
            // Smart cast: the subtitle exists only on plans that implement PlanSubTitle. A null
            // subtitle becomes an empty string, so the row and its placeholder are still laid out.
            if (plan is PlanSubTitle) {
                Text(
                    text = plan.subTitle.orEmpty(),
                    fontSize = 11.sp,
                    color = LabelColor.Light.secondary,
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .placeholder(
                            visible = isLoading,
                            highlight = PlaceholderHighlight.fade()
                        )
                )
            }
            // The coupon badge is aligned TopEnd in the same full-width Box, so it overlays the
            // right side of the price row instead of taking its own line.
            Box(modifier = Modifier.fillMaxWidth()) {
                PlanPrice(isLoading, plan)
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    // discountCoupon is nullable; comparing with == true treats null as false.
                    if (plan is PlanDiscountCoupon && plan.discountCoupon == true) {
                        Text(
                            modifier = Modifier
                                .padding(top = 14.dp)
                                .border(
                                    width = 1.dp,
                                    DefaultSystem.Light.orange,
                                    shape = RoundedCornerShape(4.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 2.dp),
                            text = "割引クーポンあり",
                            fontSize = 12.sp,
                            color = DefaultSystem.Light.orange
                        )
                    }
                }
            }
            if (plan is SpecialDiscountPlan) {
                Box(
                    modifier = Modifier.padding(top = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The sold count is joined into the sentence with string concatenation. For
                    // example, a roundedSoldCount of 100 yields "今週100売れています".
                    LabelItem(text = "今週" + plan.roundedSoldCount + "売れています")
                }
            }
        }
    }
}

/**
 * Card layout of the same plan data. It shows only the first image URL, and text sits in an 8dp
 * padded column under the image. The overlay, price and coupon rules match PlanItem; only the
 * spacing differs, such as 12dp top padding on the coupon badge instead of 14dp.
 */
@Composable
fun PlanCard(
    loginStatus: LoginStatus,
    onClickPlan: (String) -> Unit,
    plan: Plan,
    isFavorite: Boolean,
    isLoading: Boolean,
    onChangeFavorite: (
        planId: String,
        favorite: Boolean
    ) -> Unit
) {
    Card(
        modifier = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp),
        shape = RoundedCornerShape(10.dp),
        elevation = 4.dp
    ) {
        Box(
            modifier = Modifier
                .clickable(enabled = !isLoading) { onClickPlan(plan.planCode) },
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                Box(
                    contentAlignment = Alignment.TopStart
                ) {
                    // With no image URLs, no image is drawn, but the 180dp overlay column below
                    // still reserves its height.
                    plan.planImageUrls.firstOrNull()?.let {
                        SingleImage(
                            url = it,
                            isLoading = isLoading
                        )
                    }
                    Column(
                        modifier = Modifier
                            .height(180.dp)
                            .padding(start = 8.dp, bottom = 8.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                    ) {
                        if (loginStatus == LoginStatus.Login) {
                            FavoriteButton(
                                isFavorite,
                                plan.planCode,
                                onChangeFavorite
                            )
                        } else {
                            // Same placeholder role as in PlanItem: it keeps the discount badge at
                            // the bottom of the SpaceBetween column.
                            Spacer(modifier = Modifier.width(0.dp))
                        }
                        DiscountLabel(plan.discountAmount)
                    }
                }
                Column(
                    modifier = Modifier.padding(8.dp),
                ) {
                    Label3(
                        text = plan.planName,
                        modifier = Modifier.placeholder(
                            visible = isLoading,
                            highlight = PlaceholderHighlight.fade()
                        )
                    )
                    if (plan is PlanSubTitle) {
                        Text(
                            text = plan.subTitle.orEmpty(),
                            fontSize = 11.sp,
                            color = LabelColor.Light.secondary,
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .placeholder(
                                    visible = isLoading,
                                    highlight = PlaceholderHighlight.fade()
                                )
                        )
                    }
                    Box(modifier = Modifier.fillMaxWidth()) {
                        PlanPrice(isLoading, plan)
                        Box(
                            contentAlignment = Alignment.TopStart,
                            modifier = Modifier.align(Alignment.TopEnd)
                        ) {
                            // The same null-as-false rule for the coupon flag as in PlanItem.
                            if (plan is PlanDiscountCoupon && plan.discountCoupon == true) {
                                Text(
                                    modifier = Modifier
                                        .padding(top = 12.dp)
                                        .border(
                                            width = 1.dp,
                                            DefaultSystem.Light.orange,
                                            shape = RoundedCornerShape(4.dp)
                                        )
                                        .padding(horizontal = 8.dp, vertical = 2.dp),
                                    text = "割引クーポンあり",
                                    fontSize = 12.sp,
                                    color = DefaultSystem.Light.orange
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * A 44dp red circle with three stacked lines. For example, an amount of 30 renders "最大", then
 * "30%" with the number and sign in different sizes, then "OFF".
 */
@Composable
fun DiscountLabel(discountAmount: Int?) {
    // The early return emits no layout at all, so callers' columns simply have no bottom child.
    if (discountAmount == null || discountAmount == 0)
        return

    Box(
        modifier = Modifier
            .width(44.dp)
            .aspectRatio(1f)
            .background(DefaultSystem.Light.red, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = "最大", color = Color.White, fontSize = 9.sp)
            Row {
                Text(text = discountAmount.toString(), color = Color.White, fontSize = 13.sp)
                Text(text = "%", color = Color.White, fontSize = 11.sp)
            }
            Text(text = "OFF", color = Color.White, fontSize = 9.sp)
        }
    }
}

/**
 * Stateless toggle: it never flips its own icon. It reports planId with the negated current flag,
 * and the caller must pass back an updated isFavorite for the icon to change.
 */
@Composable
fun FavoriteButton(
    isFavorite: Boolean,
    planId: String,
    onChangeFavorite: (
        planId: String,
        favorite: Boolean
    ) -> Unit
) {
    // The tap reaches onChangeFavorite only when executable() returns true at that moment.
    val executable = rememberExecutable()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // A zero-width spacer plus SpaceBetween in a full-width row pushes the IconButton to the
        // trailing edge.
        Spacer(Modifier.width(0.dp))
        IconButton(
            modifier = Modifier.padding(0.dp),
            onClick = {
                if (executable()) {
                    onChangeFavorite(planId, !isFavorite)
                }
            }
        ) {
            // Filled red heart when favorited, white outline otherwise, so it stays visible over
            // the image.
            Icon(
                imageVector = if (isFavorite) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                contentDescription = "favorite",
                tint = if (isFavorite) DefaultSystem.Light.red else Color.White
            )
        }
    }
}

/**
 * One row with the selling price and an optional struck-through regular price. The fade
 * placeholder covers the whole row while loading.
 */
@Composable
private fun PlanPrice(
    isLoading: Boolean,
    plan: Plan
) {
    Row(
        modifier = Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .placeholder(
                visible = isLoading,
                highlight = PlaceholderHighlight.fade()
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text is built as "¥" + sellingPriceText() + "~". For example, if sellingPriceText()
        // returns "5,000", it shows "¥5,000~".
        Label2(
            modifier = Modifier.padding(end = 8.dp),
            text = "¥" + plan.sellingPriceText() + "~",
            fontWeight = FontWeight.W400
        )
        // The struck-through price appears only when regularPrice itself is non-null;
        // regularPriceText() is not consulted for this decision.
        if (plan.regularPrice != null) {
            Text(
                text = "¥" + plan.regularPriceText(),
                fontSize = 12.sp,
                style = TextStyle(textDecoration = TextDecoration.LineThrough),
                color = LabelColor.Light.secondary
            )
        }
    }
}
