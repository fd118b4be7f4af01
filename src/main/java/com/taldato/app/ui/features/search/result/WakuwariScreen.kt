/*
 * Shows search results for a condition: a white search bar pinned over either an error message or
 * a list of plans. WakuwariScreen picks the branch from uiState.errorMessage and passes its
 * callbacks through to SearchBox and WakuwariPlanList. WakuwariPlanList shows the plans in the
 * front layer of a backdrop. It adds a paging indicator that asks for the next page by token, and
 * it calls loadPlans whenever isPlanLoading is false at composition or turns false. Each plan's
 * favorite mark is read from the favorites map first, with the plan's own flag as the fallback.
 */
package com.taldato.app.ui.features.search.result

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import com.taldato.app.model.Wakuwari
import com.taldato.app.ui.components.Label2
import com.taldato.app.ui.components.LoadingIndicator
import com.taldato.app.ui.components.PlanItem
import com.taldato.app.ui.features.error.ErrorContent
import com.taldato.app.ui.features.search.SearchBox
import com.taldato.app.ui.features.search.SearchUiState
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView

@Composable
fun WakuwariScreen(
    modifier: Modifier,
    uiState: SearchUiState,
    favorites: Map<String, Boolean>,
    onClickPlan: (String) -> Unit,
    loadPlans: () -> Unit,
    nextPlans: (String) -> Unit,
    popBackStack: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    onClickLocationCondition: () -> Unit,
    onClickLeisureCondition: () -> Unit,
    onClickDateCondition: () -> Unit,
    onClickPeopleCondition: () -> Unit,
    onClickSearchFilter: (SearchFilter) -> Unit,
) {
    Surface(
        modifier = modifier
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        // Box stacks its children in order, so the search Row declared last draws on top of the
        // list or error. Its white background hides whatever scrolls underneath it.
        Box {
            if (uiState.errorMessage == null) {
                // When no filter is selected, the list heading falls back to an empty string.
                WakuwariPlanList(
                    wakuwari = uiState.wakuwari,
                    displayName = uiState.selectedFilter?.displayName ?: "",
                    onClickPlan = onClickPlan,
                    loadPlans = loadPlans,
                    nextPlans = nextPlans,
                    isPlanLoading = uiState.isTagLoading,
                    favorites = favorites,
                    loginStatus = uiState.loginStatus,
                    onChangeFavorite = onChangeFavorite,
                )
            } else {
                // The 120dp top padding moves the error message down, away from the top edge where
                // the search bar Row is drawn over this Box.
                Box(modifier = Modifier.padding(top = 120.dp)) {
                    ErrorContent(errorMessage = uiState.errorMessage)
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(
                    modifier =
                        Modifier
                            .padding(
                                horizontal = 24.dp,
                                vertical = 12.dp,
                            ),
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
    // TrackScreenView sits after the Surface rather than inside either branch, so it is composed
    // whether the list or the error is showing.
    TrackScreenView(screen = TrackScreen.SearchResult)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun WakuwariPlanList(
    wakuwari: Wakuwari,
    displayName: String,
    onClickPlan: (String) -> Unit,
    loadPlans: () -> Unit,
    nextPlans: (String) -> Unit,
    isPlanLoading: Boolean,
    favorites: Map<String, Boolean>,
    loginStatus: LoginStatus,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    // The scaffold starts Concealed, its back layer is empty and gesturesEnabled is false. Nothing
    // in this code changes the state, so the front layer holding the plans stays in place.
    val state = rememberBackdropScaffoldState(initialValue = BackdropValue.Concealed)
    BackdropScaffold(
        appBar = {},
        backLayerContent = {},
        scaffoldState = state,
        frontLayerContent = {
            Column {
                // Both conditions must hold, so the no-results view also appears while a load is
                // running. For example, with 5 plans and isPlanLoading true, NoSearchResult is
                // shown instead of the 5 plans.
                if (wakuwari.plans.isNotEmpty() && isPlanLoading.not()) {
                    LazyColumn(
                        modifier = Modifier.padding(top = 24.dp),
                    ) {
                        // The heading and every plan share one lazy item, so all plans are
                        // composed together rather than one at a time. isLoading passed below is
                        // always false here, because this branch requires isPlanLoading to be
                        // false.
                        item {
                            Label2(text = displayName, modifier = Modifier.padding(start = 24.dp, bottom = 12.dp))
                            // The favorites map overrides each plan's own flag. If favorites has
                            // "A" mapped to false and plan A has isFavorite true, A shows as not
                            // favorite. A plan missing from the map keeps plan.isFavorite.
                            wakuwari.plans.forEach { plan ->
                                PlanItem(
                                    onClickPlan = onClickPlan,
                                    plan = plan,
                                    isLoading = isPlanLoading,
                                    isFavorite = favorites[plan.planCode] ?: plan.isFavorite,
                                    loginStatus = loginStatus,
                                    onChangeFavorite = onChangeFavorite,
                                )
                            }
                        }
                        item {
                            // The paging indicator appears only when a non-empty token exists, so
                            // the last page ends the list with no indicator.
                            // Keyed on the token, as the discount list's indicator.
                            if (!wakuwari.nextPageToken.isNullOrEmpty()) key(wakuwari.nextPageToken) {
                                // The isNullOrEmpty check lets nextPageToken be passed as a
                                // non-null String to nextPlans.
                                LoadingIndicator {
                                    nextPlans(wakuwari.nextPageToken)
                                }
                            }
                        }
                    }
                } else {
                    // This view is used both for an empty result and for the loading state.
                    NoSearchResult(
                        isLeisureDisplayed = false,
                    )
                }
            }
        },
        gesturesEnabled = false,
        frontLayerScrimColor = Color.Transparent,
    )
    // The effect is keyed on isPlanLoading, so it restarts each time that value changes. loadPlans
    // runs on first composition if nothing is loading, and again each time loading turns from true
    // to false.
    LaunchedEffect(
        isPlanLoading,
        block = {
            if (isPlanLoading.not()) {
                loadPlans()
            }
        },
    )
}
