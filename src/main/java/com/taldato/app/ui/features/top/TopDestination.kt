/*
 * Registers the top screen as a navigation destination keyed by the route string top_route.
 */
package com.taldato.app.ui.features.top

import com.taldato.app.ui.NavigationDestination

object TopDestination : NavigationDestination {
    override val route = "top_route"
}
