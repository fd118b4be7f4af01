/*
 * Connects the wish list screen to navigation: one extension navigates to its route, the other
 * registers that route and hands app status, modifier and callbacks to WishListRoute under its
 * plan, search and favorite names.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.taldato.app.model.core.AppStatus

/**
 * Uses default navigate options, so each call pushes another back stack entry.
 */
fun NavController.navigateToWishList() {
    this.navigate(WishListDestination.route)
}

fun NavGraphBuilder.wishListGraph(
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    onSelectActivityCardDetail: (String) -> Unit,
    onClickGoToTopButton: () -> Unit,
    onChangeFavorite: (String, Boolean) -> Unit,
) {
    nestedGraphs.composable(route = WishListDestination.route) {
        WishListRoute(
            appStatus = appStatus,
            modifier = modifier,
            onClickPlan = onSelectActivityCardDetail,
            onClickSearch = onClickGoToTopButton,
            onChangeFavorite = onChangeFavorite,
        )
    }
}
