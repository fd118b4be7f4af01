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
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    bookingUrl: String,
    onClickBookingHistoryBackButton: () -> Unit,
) {
    // The modifier, appStatus, bookingUrl and back callback captured from this call are handed
    // unchanged to BookingHistoryRoute on every visit.
    nestedGraphs.composable(route = BookingHistoryDestination.route) {
        BookingHistoryRoute(
            appStatus = appStatus,
            modifier = modifier,
            url = bookingUrl,
            popBackStack = onClickBookingHistoryBackButton,
        )
    }
}
