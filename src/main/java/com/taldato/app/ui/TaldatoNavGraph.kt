/*
 * Builds the app's root screen from the app view model's UI state. Maintenance mode is checked
 * first and shows a maintenance page; otherwise the app status chooses between the full navigation
 * host and an offline error screen. In the active case, one NavHost starting at the top
 * destination registers every feature graph. Their click callbacks become navController moves,
 * mostly to the in-app web view with URLs built from one base URL. Each branch reports
 * bottom-navigation visibility upward, and favorites and holidays are passed as lambdas that read
 * the latest collected state.
 */
package com.taldato.app.ui

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.taldato.app.R
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.app.ui.features.bookinghistory.bookingHistoryGraph
import com.taldato.app.ui.features.campaign.campaignGraph
import com.taldato.app.ui.features.error.ErrorScreen
import com.taldato.app.ui.features.error.MaintenanceScreen
import com.taldato.app.ui.features.mypage.myPageGraph
import com.taldato.app.ui.features.search.InputCondition
import com.taldato.app.ui.features.search.navigateToSearchResult
import com.taldato.app.ui.features.search.searchGraph
import com.taldato.app.ui.features.top.TopDestination
import com.taldato.app.ui.features.top.navigateToTop
import com.taldato.app.ui.features.top.topGraph
import com.taldato.app.ui.features.webview.navigateToWebView
import com.taldato.app.ui.features.webview.webViewGraph
import com.taldato.app.ui.features.wishlist.wishListGraph

/**
 * Root composable that takes no navigation decisions of its own beyond the status branches.
 * Callers supply the NavHostController so the same back stack survives recompositions, and receive
 * bottom-bar visibility and favorite toggles through the two callbacks.
 */
@Composable
fun TaldatoAppNavGraph(
    navController: NavHostController,
    modifier: Modifier,
    appViewModel: AppViewModel,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit
) {
    // collectAsState recomposes this function on every emission of uiState. The favoriteIds and
    // holidays lambdas below read this delegated value when invoked, so they return the current
    // state rather than a snapshot taken at graph construction.
    val taldatoAppUiState by appViewModel.uiState.collectAsState()
    // Maintenance is checked before appStatus, so it overrides every status, Active included.
    if (taldatoAppUiState.maintenanceMode is MaintenanceMode.Enable) {
        // This runs during composition, not in an effect, so it repeats on every recomposition of
        // this branch.
        onChangeBottomNavigation(false)
        // The safe cast leaves activity null when the context is not an Activity, and the close
        // button then does nothing.
        val activity = LocalContext.current as? Activity
        val lifecycleOwner = LocalLifecycleOwner.current
        // The explicit cast on url is needed because a delegated property cannot be smart-cast,
        // even right after the is check.
        MaintenanceScreen(
            url = (taldatoAppUiState.maintenanceMode as MaintenanceMode.Enable).url,
            onClickClose = { activity?.finishAndRemoveTask() }
        )
        // Keyed on lifecycleOwner, onDispose runs when this branch leaves composition or the owner
        // changes. It clears maintenance mode, so a later composition does not show the page again
        // unless the view model sets it once more.
        DisposableEffect(lifecycleOwner) {
            onDispose {
                appViewModel.clearMaintenanceMode()
            }
        }
        // The early return keeps the status branch, and so the NavHost, from being composed
        // alongside the maintenance screen.
        return
    }

    // Statuses other than Active and Offline fall to the empty else and draw nothing.
    when (taldatoAppUiState.appStatus) {
        is AppStatus.Active -> {
            onChangeBottomNavigation(true)
            // Every web-view link below is built on this base except the FAQ and privacy-policy
            // pages, which use their own absolute hosts.
            val baseUrl = "https://www.leisure.example"
            // Each graph function receives this NavGraphBuilder as nestedGraphs and adds its
            // destinations to it. The back stack opens at TopDestination.route.
            NavHost(
                navController = navController,
                startDestination = TopDestination.route
            ) {
                // Slugs are routed by prefix. For example, "ticket-12" opens
                // base/item/ticket/ticket-12/, while "abc" opens base/item/activity/abc/. The
                // check is case-sensitive and prefix-only, so any slug beginning with "ticket"
                // takes the ticket path.
                topGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    favoriteIds = { taldatoAppUiState.favorites },
                    onClickItemClusterListLink = {
                        navController.navigateToSearchResult(
                            inputCondition = InputCondition.DestinationFull
                        )
                    },
                    onClickContentsLink = { leisure ->
                        navController.navigateToSearchResult(leisure = leisure)
                    },
                    onSelectActivityCardDetail = { slug ->
                        val path = if (slug.startsWith("ticket")) {
                            "ticket/$slug"
                        } else {
                            "activity/$slug"
                        }
                        navController.navigateToWebView(
                            url = "$baseUrl/item/$path/"
                        )
                    },
                    onClickCategoryHeader = { destination ->
                        navController.navigateToSearchResult(destination = destination)
                    },
                    onClickMapLink = {
                        navController.navigateToWebView(url = "$baseUrl/search/map/")
                    },
                    onChangeBottomNavigation = onChangeBottomNavigation,
                    onChangeFavorite = onChangeFavorite,
                )
                // The slug-to-URL rule here repeats the one in topGraph and searchGraph, so a
                // change to item URLs has to be made in all three.
                wishListGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    onSelectActivityCardDetail = { slug ->
                        val path = if (slug.startsWith("ticket")) {
                            "ticket/$slug"
                        } else {
                            "activity/$slug"
                        }
                        navController.navigateToWebView(
                            url = "$baseUrl/item/$path/"
                        )
                    },
                    onClickGoToTopButton = { navController.navigateToTop() },
                    onChangeFavorite = onChangeFavorite
                )
                // Booking history is given its URL directly instead of opening it through
                // navigateToWebView. Its back button pops one entry.
                bookingHistoryGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    bookingUrl = "$baseUrl/member/booking/",
                    onClickBookingHistoryBackButton = { navController.popBackStack() },
                )
                // Campaign and notice selections hand their received string straight to
                // navigateToWebView, with no baseUrl prefix added.
                campaignGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    onSelectCampaign = { navController.navigateToWebView(it) },
                    onSelectNoticeDetail = { navController.navigateToWebView(it) }
                )
                // The search link callback copies each field of the received condition into
                // navigateToSearchResult one by one. A new search field must therefore be added
                // here as well as in the route.
                searchGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    favoriteIds = { taldatoAppUiState.favorites },
                    onClickSearchBackButton = { navController.popBackStack() },
                    holidays = { taldatoAppUiState.holidays },
                    onClickSearchLinkButton = {
                        navController.navigateToSearchResult(
                            latitude = it.latitude,
                            longitude = it.longitude,
                            destination = it.destination,
                            leisure = it.leisure,
                            experienceDate = it.experienceDate,
                            adultQuantity = it.adultQuantity,
                            childQuantity = it.childQuantity,
                            minimumAge = it.minimumAge
                        )
                    },
                    onSelectActivityCard = { slug ->
                        val path = if (slug.startsWith("ticket")) {
                            "ticket/$slug"
                        } else {
                            "activity/$slug"
                        }
                        navController.navigateToWebView(url = "$baseUrl/item/$path/")
                    },
                    onSelectAreaCard = { id ->
                        navController.navigateToWebView(
                            url = "$baseUrl/base/$id/"
                        )
                    },
                    onSelectSpotCard = { id ->
                        navController.navigateToWebView(
                            url = "$baseUrl/spot/$id/"
                        )
                    },
                    onClickMapLink = { navController.navigateToWebView(url = "$baseUrl/search/map/") },
                    onChangeBottomNavigation = onChangeBottomNavigation,
                    onChangeFavorite = onChangeFavorite,
                )
                // Each my-page button maps to one fixed URL. Most are under baseUrl, and the paths
                // are used exactly as written, trailing slash or not.
                myPageGraph(
                    nestedGraphs = this,
                    modifier = modifier,
                    appStatus = taldatoAppUiState.appStatus,
                    onClickMessageButton = {
                        navController.navigateToWebView(url = "$baseUrl/member/message/")
                    },
                    onClickFavoriteButton = {
                        navController.navigateToWebView(url = "$baseUrl/member/asorepo")
                    },
                    onClickSettingButton = {
                        navController.navigateToWebView(url = "$baseUrl/member/setting/")
                    },
                    onClickFaqButton = {
                        navController.navigateToWebView(url = "https://faq.support.example/")
                    },
                    onClickTermsLink = {
                        navController.navigateToWebView(url = "$baseUrl/info/terms/")
                    },
                    onClickMailOrderLawLink = {
                        navController.navigateToWebView(url = "$baseUrl/info/wowticket-mailorderlaw/")
                    },
                    onClickPrivacyPolicyLink = {
                        navController.navigateToWebView(url = "https://www.corporate.example/privacy-2/")
                    },
                    onClickLeaveButton = {
                        navController.navigateToWebView(url = "$baseUrl/member/setting/leave")
                    },
                    onClickTaldatoPointButton = {
                        navController.navigateToWebView(url = "$baseUrl/member/point/")
                    }
                )
                // The web-view graph takes no modifier or appStatus. Back pops the stack, and the
                // top button returns to the start destination.
                webViewGraph(
                    nestedGraphs = this,
                    onClickWebViewBackButton = { navController.popBackStack() },
                    onClickGoToTopButton = { navController.navigateToTop() },
                )
            }
        }

        is AppStatus.Offline -> {
            // The offline screen hides the bottom bar, because the NavHost and its destinations
            // are not composed in this branch.
            onChangeBottomNavigation(false)
            // Retry marks the status Active first and then calls refreshOnline. Once the new
            // status is emitted, this function recomposes into the NavHost branch.
            ErrorScreen(
                errorMessage = ErrorMessage.of(R.string.error_message_offline),
                onClickRetry = {
                    appViewModel.changeStatusActive()
                    appViewModel.refreshOnline()
                }
            )
        }

        else -> {}
    }
}
