/*
 * Fixed route string that navigation uses to reach booking history.
 */
package com.taldato.app.ui.features.bookinghistory

import com.taldato.app.ui.NavigationDestination

object BookingHistoryDestination : NavigationDestination {
    override val route = "bookinghistory_route"
}
