/*
 * Fixed route string that navigation uses to reach the campaign screen.
 */
package com.taldato.app.ui.features.campaign

import com.taldato.app.ui.NavigationDestination

object CampaignDestination : NavigationDestination {
    override val route = "campaign_route"
}
