/*
 * Builds the search result screen from a single SearchUiState and forwards every user action to
 * caller-supplied callbacks. SearchResultScreen stacks either the result list or an error view
 * inside a Box, with the search box row drawn over its top edge. BaseListSection picks one of
 * three states: a no-result notice, an optional popular leisure list, or tabbed pages with one
 * page per base tag. Each page's content is produced by BaseListSectionPageContent. BasePlans
 * renders one base's review line, location, plans and a link to all of its plans.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.model.Base
import com.taldato.app.model.BaseTag
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.Page
import com.taldato.app.model.PopularItem
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.Tag
import com.taldato.app.model.TagId
import com.taldato.app.ui.components.BlackButton
import com.taldato.app.ui.components.PlanItem
import com.taldato.app.ui.components.PlanTags
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.search.SearchBox
import com.taldato.app.ui.features.search.SearchUiState
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

/**
 * Top-level result screen. It reads all data from uiState and holds no state of its own.
 * Favorites, filters and paging changes go back to the caller through the lambdas.
 */
@Composable
fun SearchResultScreen(
    modifier: Modifier,
    uiState: SearchUiState,
    favorites: Map<String, Boolean>,
    onClickLeisure: (String) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onClickSpecialDiscountPlanMore: () -> Unit,
    onClickLocationCondition: () -> Unit,
    onClickLeisureCondition: () -> Unit,
    onClickDateCondition: () -> Unit,
    onClickPeopleCondition: () -> Unit,
    onChangePopularItemListShowing: (Int, Int) -> Unit,
    onSpecialDiscountPlanDisplayed: () -> Unit,
    popBackStack: () -> Unit,
    loadNextBases: (Int, String) -> Unit,
    onLaunchPage: (Page) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickSearchFilter: (SearchFilter) -> Unit,
) {
    // Status and navigation bar padding keep both the list and the search row out from under the
    // system bars.
    Surface(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Box draws its children in order, so the Row declared after the list or error view is
        // painted on top of it, along the top edge.
        Box {
            with(uiState) {
                // A non-null errorMessage replaces the whole list section, but the search box
                // below is still shown either way.
                if (errorMessage == null) {
                    BaseListSection(
                        isTagLoading = isLoading,
                        isPlanLoading = isTagLoading,
                        isSpecialDiscountDisplayed = isSpecialDiscountDisplayed,
                        isEmptyLeisure = searchCondition.isEmptyLeisure(),
                        isShowPopularItemList = isShowPopularItemList,
                        isGotoCoupon = selectedFilter?.isGotoCoupon() ?: false,
                        onChangePopularItemShowing = onChangePopularItemListShowing,
                        tags = baseTags,
                        specialDiscount = specialDiscount,
                        popularLeisures = popularLeisures,
                        favorites = favorites,
                        loginStatus = loginStatus,
                        onClickLeisure = onClickLeisure,
                        onClickPlan = onClickPlan,
                        onClickBase = onClickBase,
                        onClickSpecialDiscountPlanMore = onClickSpecialDiscountPlanMore,
                        onSpecialDiscountPlanDisplayed = onSpecialDiscountPlanDisplayed,
                        loadNextBases = loadNextBases,
                        onLaunchPage = onLaunchPage,
                        onChangeFavorite = onChangeFavorite,
                    )
                } else {
                    // The 120.dp top offset moves the error content down from the top of the Box,
                    // where the search row is drawn over it.
                    Box(
                        modifier = Modifier.padding(top = 120.dp)
                    ) {
                        ErrorContent(
                            errorMessage = errorMessage,
                        )
                    }
                }
            }
            // The white background makes the search row opaque, so list content under it does not
            // show through.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    with(uiState) {
                        SearchBox(
                            popBackStack = popBackStack,
                            searchedCondition = searchedCondition,
                            searchFilters = searchFilters,
                            selectedFilter = selectedFilter,
                            onClickLocationCondition = onClickLocationCondition,
                            onClickLeisureCondition = onClickLeisureCondition,
                            onClickDateCondition = onClickDateCondition,
                            onClickPeopleCondition = onClickPeopleCondition,
                            onClickSearchFilter = onClickSearchFilter,
                        )
                    }
                }
            }
        }
    }
    // Called outside the Surface but in the same function, so it is composed whether the list or
    // the error is showing.
    TrackScreenView(screen = TrackScreen.SearchResult)
}

/**
 * Lays out the result body inside a BackdropScaffold that only uses its front layer. The app bar
 * and back layer are empty.
 */
@OptIn(ExperimentalPagerApi::class, ExperimentalMaterialApi::class)
@Composable
fun BaseListSection(
    isTagLoading: Boolean,
    isPlanLoading: Boolean,
    isSpecialDiscountDisplayed: Boolean,
    isEmptyLeisure: Boolean,
    isShowPopularItemList: Boolean,
    isGotoCoupon: Boolean,
    onChangePopularItemShowing: (Int, Int) -> Unit,
    tags: List<BaseTag>,
    specialDiscount: SpecialDiscount,
    popularLeisures: List<PopularItem>,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    onClickLeisure: (String) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onClickSpecialDiscountPlanMore: () -> Unit,
    onSpecialDiscountPlanDisplayed: () -> Unit,
    loadNextBases: (Int, String) -> Unit,
    onLaunchPage: (Page) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    // The state starts Concealed, and nothing here changes it. With gestures disabled below, the
    // front layer stays put.
    val scaffoldState: BackdropScaffoldState =
        rememberBackdropScaffoldState(BackdropValue.Concealed)
    // The transparent scrim keeps the front layer from being tinted.
    BackdropScaffold(
        appBar = {},
        backLayerContent = {},
        frontLayerContent = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Dummy bases shown while plans are loading
                val placeholderBase = List(3) { Base.DUMMY }
                // An empty tag list counts as "no results" only after loading has finished. For
                // example, isTagLoading=false with tags=[] gives true, but isTagLoading=true with
                // tags=[] gives false, so nothing is shown yet.
                val isShowingNoSearchResult = isTagLoading.not() && tags.isEmpty()
                if (isShowingNoSearchResult) {
                    NoSearchResult(true)
                }
                // The popular list can appear even when results exist, if the leisure condition is
                // empty. isShowPopularItemList then animates it in and out, and
                // onChangePopularItemShowing is passed to the page content.
                if (isShowingNoSearchResult || isEmptyLeisure) {
                    AnimatedVisibility(visible = isShowPopularItemList) {
                        // PopularLeisureListContent returns a content function. It is invoked here
                        // with the AnimatedVisibility scope as its receiver.
                        PopularLeisureListContent(
                            popularLeisures = popularLeisures,
                            isTagLoading = isTagLoading,
                            onClickLeisure = onClickLeisure,
                        )(this)
                    }
                }
                // This is the complement of the no-result check once loading ends. While tags are
                // loading, neither the tabs nor the no-result notice are shown.
                if (isTagLoading.not() && tags.isNotEmpty()) {
                    // Each BaseTag is turned into a Tag by wrapping its tagId in TagId. For each
                    // page, PlanTags calls the trailing lambda with its pager state and page. That
                    // lambda invokes the function returned by BaseListSectionPageContent, passing
                    // the three Base.DUMMY entries as dummyBases.
                    PlanTags(
                        pages = tags.map { tag -> Tag(TagId(tag.tagId), tag.title) },
                        onLaunchPage = onLaunchPage,
                    ) { pagerState, page ->
                            BaseListSectionPageContent(
                                onChangePopularItemShowing = onChangePopularItemShowing,
                                tags = tags,
                                specialDiscount = specialDiscount,
                                isSpecialDiscountDisplayed = isSpecialDiscountDisplayed,
                                isGotoCoupon = isGotoCoupon,
                                dummyBases = placeholderBase,
                                favorites = favorites,
                                loginStatus = loginStatus,
                                isPlanLoading = isPlanLoading,
                                onClickPlan = onClickPlan,
                                onSpecialDiscountPlanDisplayed = onSpecialDiscountPlanDisplayed,
                                onChangeFavorite = onChangeFavorite,
                                onClickSpecialDiscountPlanMore = onClickSpecialDiscountPlanMore,
                                onClickBase = onClickBase,
                                loadNextBases = loadNextBases,
                            )(pagerState, page)
                    }
                }
            }
        },
        scaffoldState = scaffoldState,
        gesturesEnabled = false,
        frontLayerScrimColor = Color.Transparent,
    )
}

/**
 * Emits its Texts, PlanItems and button with no container of its own, so the caller's layout
 * arranges them.
 */
@Composable
internal fun BasePlans(
    base: Base,
    isLoading: Boolean,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    // The header is built from two fields. For example, reviewPoint 4.5 and reviewCount 12 give
    // "★4.5（口コミ12）". While isLoading is true, a fading placeholder covers it, as it does for the
    // location line.
    Text(
        text = "★${base.reviewPoint}（口コミ${base.reviewCount}）",
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 4.dp)
            .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
        fontSize = 13.sp,
    )
    Text(
        text = base.locationName,
        modifier = Modifier
            .padding(horizontal = 24.dp, vertical = 4.dp)
            .placeholder(visible = isLoading, highlight = PlaceholderHighlight.fade()),
        fontSize = 13.sp,
    )
    // The favorites map, keyed by planCode, takes precedence over the plan's own flag. Given
    // {"P1": false}, plan P1 with isFavorite=true shows as not favorite. A plan missing from the
    // map falls back to plan.isFavorite.
    base.plans.forEach { plan ->
        PlanItem(
            onClickPlan = onClickPlan,
            plan = plan,
            isLoading = isLoading,
            isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
            loginStatus = loginStatus,
            onChangeFavorite = onChangeFavorite,
        )
    }
    // During loading the button is left out, so onClickBase cannot fire. When shown, it labels
    // itself with allPlanCount and passes the base's baseNumber on click.
    if (isLoading.not()) {
        Box(modifier = Modifier.padding(horizontal = 24.dp)) {
            BlackButton(
                text = "すべてのプランをみる(${base.allPlanCount})",
                onClick = {
                    onClickBase(base.baseNumber)
                }
            )
        }
    }
}
