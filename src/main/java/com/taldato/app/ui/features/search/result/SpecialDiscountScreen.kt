/*
 * Renders a search-result screen of special-discount plans, with a search box row drawn over
 * either the plan section or an error message. All data comes in through the UI state and the
 * favorites map, and every user action leaves through callbacks. The section puts a lazy list
 * inside a backdrop scaffold that stays fixed on its front layer. The list shows a header and the
 * plan items, then a paging indicator that passes the next-page token to nextPlans. The plan list
 * calls its load callback each time its loading flag is false on first composition or turns false
 * later.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.BackdropScaffold
import androidx.compose.material.BackdropValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.rememberBackdropScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.taldato.app.model.LoginStatus
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.SpecialDiscount
import com.taldato.app.model.SpecialDiscountPlan
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.LoadingIndicator
import com.taldato.app.ui.components.PlanItem
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.search.SearchBox
import com.taldato.app.ui.features.search.SearchUiState
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView

/**
 * The section is shown only when errorMessage is null; any non-null message replaces the whole
 * list with ErrorContent.
 */
@Composable
fun SpecialDiscountScreen(
    modifier: Modifier,
    uiState: SearchUiState,
    favorites: Map<String, Boolean>,
    popBackStack: () -> Unit,
    onClickPlan: (planCode: String) -> Unit,
    onChangeFavorite: (planCode: String, isFavorite: Boolean) -> Unit,
    onClickLocationCondition: () -> Unit,
    onClickLeisureCondition: () -> Unit,
    onClickDateCondition: () -> Unit,
    onClickPeopleCondition: () -> Unit,
    onClickSearchFilter: (SearchFilter) -> Unit,
    loadPlans: () -> Unit,
    nextPlans: (String) -> Unit,

    ) {

    // Status and navigation bar padding keep both the content and the search row clear of the
    // system bars.
    Surface(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Box stacks its children in declaration order, so the search row declared after the
        // content is drawn on top of it at the top edge.
        Box {
            if (uiState.errorMessage == null) {
                SpecialDiscountSection(
                    specialDiscount = uiState.specialDiscount,
                    favorites = favorites,
                    loginStatus = uiState.loginStatus,
                    isPlanLoading = uiState.isTagLoading,
                    isTagLoading = uiState.isLoading,
                    onClickPlan = onClickPlan,
                    onChangeFavorite = onChangeFavorite,
                    loadPlans = loadPlans,
                    nextPlans = nextPlans
                )

            } else {
                // The 120dp top padding moves the error content down, past the area where the
                // search row is drawn over it.
                Box(modifier = Modifier.padding(top = 120.dp)) {
                    ErrorContent(errorMessage = uiState.errorMessage)
                }
            }
            // The white background makes the search row opaque, so list content under it does not
            // show through.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    SearchBox(
                        popBackStack = popBackStack,
                        searchedCondition = uiState.searchedCondition,
                        searchFilters = uiState.searchFilters,
                        selectedFilter = uiState.selectedFilter,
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
    TrackScreenView(screen = TrackScreen.SearchResult)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SpecialDiscountSection(
    specialDiscount: SpecialDiscount,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    isPlanLoading: Boolean,
    isTagLoading: Boolean,
    onClickPlan: (planCode: String) -> Unit,
    onChangeFavorite: (planCode: String, isFavorite: Boolean) -> Unit,
    loadPlans: () -> Unit,
    nextPlans: (String) -> Unit,
) {

    // The scaffold starts concealed, and its app bar and back layer are empty. Gestures are
    // disabled and the scrim is transparent, so only the front layer is ever seen and it cannot be
    // dragged or dimmed.
    val state = rememberBackdropScaffoldState(BackdropValue.Concealed)
    BackdropScaffold(
        appBar = {},
        backLayerContent = {},
        frontLayerContent = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The empty-result view is shown only when loading is finished and the plan list
                // is empty. While loading with no plans, the list branch is shown instead, with
                // just the header.
                if (isTagLoading.not() && specialDiscount.plans.isEmpty()) {
                    NoSearchResult(false)
                } else {
                    LazyColumn(
                        modifier = Modifier.padding(top = 24.dp)
                    ) {

                        // The whole plan list is one lazy item, so all PlanItems are composed
                        // together. The paging indicator is a second item, which the LazyColumn
                        // composes only when the user scrolls near the end of the plans.
                        item {
                            SpecialDiscountPlanList(
                                plans = specialDiscount.plans,
                                favorites = favorites,
                                loginStatus = loginStatus,
                                isPlanLoading = isPlanLoading,
                                onClickPlan = onClickPlan,
                                onSpecialDiscountPlanDisplayed = loadPlans,
                                onChangeFavorite = onChangeFavorite
                            )
                            Spacer(modifier = Modifier.padding(0.dp))
                        }

                        item {
                            val nextPageToken = specialDiscount.nextPageToken
                            // A null or empty token means there is no next page, so no
                            // LoadingIndicator is shown and nextPlans is never called.
                            // Keyed on the token: when the first page lands after a next one and
                            // replaces the list, the indicator asks again for the page after it.
                            if (nextPageToken.isNullOrEmpty().not()) key(nextPageToken) {
                                LoadingIndicator {
                                    nextPlans(specialDiscount.nextPageToken)
                                }
                            }
                        }
                    }
                }
            }
        },
        scaffoldState = state,
        gesturesEnabled = false,
        frontLayerScrimColor = Color.Transparent
    )
}

/**
 * Draws a header label followed by one PlanItem per plan, in list order. Every item shares the
 * same loading flag and the same login status.
 */
@Composable
fun SpecialDiscountPlanList(
    plans: List<SpecialDiscountPlan>,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    isPlanLoading: Boolean,
    onClickPlan: (String) -> Unit,
    onSpecialDiscountPlanDisplayed: () -> Unit,
    onChangeFavorite: (planCode: String, isFavorite: Boolean) -> Unit,
) {
    Label2(
        text = "アソビュー！超特割！",
        modifier = Modifier
            .padding(start = 24.dp, bottom = 12.dp)
    )
    plans.forEachIndexed { index, plan ->
        PlanItem(
            onClickPlan = onClickPlan,
            plan = plan,
            isLoading = isPlanLoading,
            isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
            loginStatus = loginStatus,
            onChangeFavorite = onChangeFavorite
        )
    }

    // The effect runs on first composition and again whenever isPlanLoading changes, but it calls
    // the callback only when the flag is false. A change from true to false triggers one call,
    // while a change from false to true triggers none. Because this list sits inside a lazy item,
    // scrolling it out of composition and back in runs the effect again.
    LaunchedEffect(isPlanLoading) {
        if (!isPlanLoading) {
            onSpecialDiscountPlanDisplayed()
        }
    }
}
