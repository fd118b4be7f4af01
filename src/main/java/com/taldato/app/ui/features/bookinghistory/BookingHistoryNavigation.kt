package com.taldato.app.ui.features.bookinghistory

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.taldato.app.model.core.AppStatus

import androidx.compose.ui.Modifier

fun NavController.navigateToBookingHistory() {
    this.navigate(BookingHistoryDestination.route)
}

fun NavGraphBuilder.bookingHistoryGraph(
    modifier: Modifier,
    appStatus: AppStatus,
    url: String,
    popBackStack: () -> Unit,
) {
    // The modifier, appStatus, url and popBackStack captured from this call are handed unchanged
    // to BookingHistoryRoute on every visit.
    composable(route = BookingHistoryDestination.route) {
        BookingHistoryRoute(
            appStatus = appStatus,
            modifier = modifier,
            url = url,
            popBackStack = popBackStack,
        )
    }
}
