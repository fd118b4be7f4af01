/*
 * Ties the route constant to navigation: one extension pushes the route onto the back stack, the
 * other registers a graph entry for it.
 */
package com.taldato.app.ui.features.planviewedhistory

import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

fun NavController.navigateToPlanViewedHistory() {
    navigate(PlanViewedHistoryDestination.route)
}

fun NavGraphBuilder.planViewedHistoryGraph(
    modifier: Modifier,
    popBackStack: () -> Unit,
    url: String,
    navController: NavHostController
) {
    // The entry renders the route composable with the caller's modifier, url, back callback and
    // controller.
    composable(route = PlanViewedHistoryDestination.route) {
        PlanViewedHistoryRoute(modifier, url, popBackStack, navController)
    }
}
