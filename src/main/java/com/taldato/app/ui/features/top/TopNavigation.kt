package com.taldato.app.ui.features.top

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.taldato.app.model.core.AppStatus

fun NavController.navigateToTop() {
    navigate("top_route")
}

/**
 * Removes back stack entries through popUpToRoute, that route included.
 */
fun NavController.navigateToTopPopUpTo(popUpToRoute: String) {
    navigate("top_route") {
        popUpTo(popUpToRoute, PopUpToInclusiveLambda)
    }
}

/**
 * The start destination: the top screen, also opened by the app's top deep links (with and
 * without a trailing slash). favoriteIds is read as the screen composes: the graph keeps the
 * destinations it was first built with, so a value handed in directly would never change.
 */
fun topGraph(
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    favoriteIds: () -> Map<String, Boolean>,
    onClickItemClusterListLink: () -> Unit,
    onClickContentsLink: (String) -> Unit,
    onSelectActivityCardDetail: (String) -> Unit,
    onClickCategoryHeader: (String) -> Unit,
    onClickMapLink: () -> Unit,
    onChangeBottomNavigation: (Boolean) -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    nestedGraphs.composable(
        route = TopDestination.route,
        deepLinks = listOf(
            navDeepLink(TopRouteDeepLinkLambda),
            navDeepLink(TopRouteSlashDeepLinkLambda),
            navDeepLink(WebUrlDeepLinkLambda),
            navDeepLink(WebUrlSlashDeepLinkLambda),
        )
    ) {
        TopRoute(
            modifier = modifier,
            appStatus = appStatus,
            favorites = favoriteIds(),
            onClickSearch = onClickItemClusterListLink,
            onClickLeisure = onClickContentsLink,
            onClickPlan = onSelectActivityCardDetail,
            onClickLocation = onClickCategoryHeader,
            onClickGoogleMap = onClickMapLink,
            onChangeBottomNavigation = onChangeBottomNavigation,
            onChangeFavorite = onChangeFavorite,
        )
    }
}
