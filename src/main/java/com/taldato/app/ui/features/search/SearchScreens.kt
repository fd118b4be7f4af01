/*
 * Chooses which search view to show from the view model's current input condition. It passes each
 * screen's callbacks either to the view model or to the navigation lambdas supplied by the caller.
 * The result views (general results, Wakuwari, special discount, spot) use white system bars and
 * show the bottom navigation. The condition input views (destination, date, people) use a
 * transparent status bar with dark icons and hide the bottom navigation. Holidays and favorites
 * come from the caller, while all search state is read from the view model's uiState flow.
 */
package com.taldato.app.ui.features.search

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.features.search.result.SearchResultScreen
import com.taldato.app.ui.features.search.result.SpecialDiscountScreen
import com.taldato.app.ui.features.search.result.SpotScreen
import com.taldato.app.ui.features.search.result.WakuwariScreen
import com.taldato.app.ui.util.rememberAnalytics
import com.taldato.app.ui.util.trackScreenView
import com.taldato.app.ui.util.TrackScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import java.time.LocalDate

/**
 * The view model defaults to a Hilt-provided instance, so callers normally pass only shared data
 * and navigation lambdas.
 */
@Composable
fun SearchRoute(
    modifier: Modifier,
    // Shared
    appStatus: AppStatus,
    holidays: List<LocalDate>,
    favorites: Map<String, Boolean>,
    // Nav
    navigateToSearch: (SearchCondition) -> Unit,
    onClickPlan: (String) -> Unit,
    onClickBase: (String) -> Unit,
    onClickSpot: (String) -> Unit,
    onClickGoogleMap: () -> Unit,
    popBackStack: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
    model: SearchViewModel = hiltViewModel(),
) {
    val systemUiController = rememberSystemUiController()
    val analytics = rememberAnalytics()
    // Each uiState emission recomposes the route. Because state is a delegated local, the lambdas
    // below read its value when invoked, not when created, so the back-press checks see the
    // current condition.
    val state by model.uiState.collectAsState()
    // System bar colours and the bottom navigation flag are set directly during composition, not
    // inside an effect, so they are applied again on every recomposition of the active branch.
    when (state.inputCondition) {
        InputCondition.Result -> {
            systemUiController.setSystemBarsColor(Color.White)
            // Result branches pass true here; every input branch below passes false, so moving
            // between them toggles the bottom navigation.
            onChangeBottomNavigation(true)
            // Picking a popular leisure starts a new search that keeps the current condition and
            // replaces only its leisure.
            SearchResultScreen(
                modifier = modifier,
                uiState = state,
                favorites = favorites,
                onClickLeisure = { leisure -> navigateToSearch(state.searchCondition.copy(leisure = leisure)) },
                onClickPlan = onClickPlan,
                onClickBase = {
                    onClickBase(it)
                    analytics.trackScreenView(TrackScreen.SearchSpotInfo)
                },
                onClickSpecialDiscountPlanMore = { model.loadSpecialDiscountPlans() },
                onClickLocationCondition = { model.inputLocation() },
                onClickLeisureCondition = { model.inputLeisure() },
                onClickDateCondition = { model.inputDate() },
                onClickPeopleCondition = { model.inputPeople() },
                onChangePopularItemListShowing = { pickedType, condition ->
                    model.showPopularItemList(pickedType, condition)
                },
                onSpecialDiscountPlanDisplayed = { model.onSpecialDiscountDisplayed() },
                popBackStack = popBackStack,
                loadNextBases = { page, token -> model.loadNextPlans(page, token) },
                onLaunchPage = { page -> model.refreshBasePlans(page.pageIndex) },
                onChangeFavorite = onChangeFavorite,
                onClickSearchFilter = { filter -> model.onClickSearchFilter(filter) },
            )
        }
        // Wakuwari results reuse the same condition chips and filter callback as the general
        // results, but load through refreshWakuwari and page through loadNextWakuwariPlans with
        // whatever value the screen passes.
        InputCondition.Wakuwari -> {
            systemUiController.setSystemBarsColor(Color.White)
            onChangeBottomNavigation(true)
            WakuwariScreen(
                modifier = modifier,
                uiState = state,
                favorites = favorites,
                onClickPlan = onClickPlan,
                loadPlans = { model.refreshWakuwari() },
                nextPlans = { model.loadNextWakuwariPlans(it) },
                popBackStack = popBackStack,
                onChangeFavorite = onChangeFavorite,
                onClickLocationCondition = { model.inputLocation() },
                onClickLeisureCondition = { model.inputLeisure() },
                onClickDateCondition = { model.inputDate() },
                onClickPeopleCondition = { model.inputPeople() },
                onClickSearchFilter = { model.onClickSearchFilter(it) },
            )
        }
        // Special discount results follow the Wakuwari pattern, with their own refresh and
        // next-page calls on the view model.
        InputCondition.SpecialDiscount -> {
            systemUiController.setSystemBarsColor(Color.White)
            onChangeBottomNavigation(true)
            SpecialDiscountScreen(
                modifier = modifier,
                uiState = state,
                favorites = favorites,
                popBackStack = popBackStack,
                onClickPlan = onClickPlan,
                onChangeFavorite = onChangeFavorite,
                onClickLocationCondition = { model.inputLocation() },
                onClickLeisureCondition = { model.inputLeisure() },
                onClickDateCondition = { model.inputDate() },
                onClickPeopleCondition = { model.inputPeople() },
                onClickSearchFilter = { model.onClickSearchFilter(it) },
                loadPlans = { model.refreshSpecialDiscount() },
                nextPlans = { model.loadNextSpecialDiscount(it) },
            )
        }
        InputCondition.Spot -> {
            systemUiController.setSystemBarsColor(Color.White)
            onChangeBottomNavigation(true)
            val spotTags = state.spotTags
            // Spot results open a spot rather than a plan, and each page launch refreshes spots
            // for that page's index. Spot tags arrive both inside uiState and as the separate
            // spotTags argument.
            SpotScreen(
                modifier = modifier,
                uiState = state,
                spotTags = spotTags,
                onClickSpot = onClickSpot,
                onLaunchPage = { page -> model.refreshSpots(page.pageIndex) },
                popBackStack = popBackStack,
                onClickLocationCondition = { model.inputLocation() },
                onClickLeisureCondition = { model.inputLeisure() },
                onClickDateCondition = { model.inputDate() },
                onClickPeopleCondition = { model.inputPeople() },
                onClickSearchFilter = { model.onClickSearchFilter(it) },
            )
        }
        // The three destination conditions share one screen, which receives inputCondition to tell
        // them apart.
        InputCondition.DestinationFull,
        InputCondition.DestinationLocation,
        InputCondition.DestinationLeisure,
        -> {
            // setSystemBarsColor sets both bars to transparent, so the next call then sets only
            // the navigation bar back to white.
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
            systemUiController.setNavigationBarColor(color = Color.White)
            onChangeBottomNavigation(false)
            // The on-screen back action here and the BackHandler below apply the same rule, so a
            // change to one must be made in the other too.
            SearchConditionDestinationScreen(
                isLoading = state.isLoading,
                inputCondition = state.inputCondition,
                searchedHistory = state.searchedConditions,
                popularLocations = state.popularLocations,
                popularLeisures = state.popularLeisures,
                leisures = state.leisures,
                destinations = state.locations,
                suggestKeywords = state.suggestKeywords,
                popBackStack = {
                    if (state.inputCondition == InputCondition.DestinationFull) {
                        // From the full destination input, back leaves the whole route through the
                        // caller's navigation.
                        popBackStack()
                    } else {
                        // From location or leisure input, back stays in this route and calls
                        // closeInputAndRefreshAll instead of popping the back stack.
                        model.closeInputAndRefreshAll()
                    }
                },
                onClickSearch = { searchCondition -> model.inputtedSearchCondition(searchCondition) },
                onLocationSelected = { destination -> model.inputtedDestination(destination) },
                onLeisureSelected = { leisure -> model.inputtedLeisure(leisure) },
                onPopularSelected = { tagId, tagType -> model.inputtedLeisureOrDestination(tagId, tagType) },
                useCurrentLocation = { model.inputtedCurrentLocation() },
                onClickGoogleMap = {
                    onClickGoogleMap()
                    analytics.trackScreenView(TrackScreen.SearchMap)
                },
                queryChanged = { query -> model.suggestKeywords(query) },
            )
            // This BackHandler is composed only while this branch is active. In the result
            // branches, system back is not intercepted here and reaches the surrounding
            // navigation.
            BackHandler {
                if (state.inputCondition == InputCondition.DestinationFull) {
                    popBackStack()
                } else {
                    model.closeInputAndRefreshAll()
                }
            }
        }
        InputCondition.Date -> {
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
            systemUiController.setNavigationBarColor(color = Color.White)
            onChangeBottomNavigation(false)
            SearchConditionDateScreen(
                holidays = holidays,
                onSelectDate = { date -> model.inputtedExperienceDate(date) },
                popBackStack = { model.closeInputAndRefreshAll() },
            )
            // Date input never leaves the route on back: both the screen's close action and system
            // back call closeInputAndRefreshAll.
            BackHandler { model.closeInputAndRefreshAll() }
        }
        InputCondition.People -> {
            systemUiController.setSystemBarsColor(color = Color.Transparent, darkIcons = true)
            systemUiController.setNavigationBarColor(color = Color.White)
            onChangeBottomNavigation(false)
            // Missing counts fall back to defaults so the picker starts from a usable party. For
            // example, a condition with adultQuantity null and childQuantity 2 opens with 1 adult,
            // 2 children and 0 babies.
            val adult = state.searchCondition.adultQuantity ?: 1
            val child = state.searchCondition.childQuantity ?: 0
            // The baby count is read from minimumAge, with 0 when it is null.
            val baby = state.searchCondition.minimumAge ?: 0
            // The picker reports counts back in adult, child, baby order, and they are forwarded
            // unchanged to inputtedPeople.
            SearchConditionPeopleScreen(
                adultCount = adult,
                childCount = child,
                babyCount = baby,
                onInputted = { a, c, b -> model.inputtedPeople(a, c, b) },
                popBackStack = { model.closeInputAndRefreshAll() },
            )
            // As with the date input, system back here calls closeInputAndRefreshAll rather than
            // popping the back stack.
            BackHandler { model.closeInputAndRefreshAll() }
        }
        else -> { /** NOP **/ }
    }
}
