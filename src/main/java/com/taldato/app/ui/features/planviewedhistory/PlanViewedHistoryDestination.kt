/*
 * Holds the route string shared by the navigate call and graph entry.
 */
package com.taldato.app.ui.features.planviewedhistory

import com.taldato.app.ui.NavigationDestination

object PlanViewedHistoryDestination : NavigationDestination {
    override val route = "planviewedhistory_route"
}
