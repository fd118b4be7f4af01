/*
 * Registers the campaign screen under CampaignDestination.route and lets a NavController open it
 * by that route, which resolves only once campaignGraph has added it to the graph.
 */
package com.taldato.app.ui.features.campaign

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.taldato.app.model.core.AppStatus

import androidx.compose.ui.Modifier

fun NavController.navigateToCampaign() {
    this.navigate(CampaignDestination.route)
}

fun campaignGraph(
    nestedGraphs: NavGraphBuilder,
    modifier: Modifier,
    appStatus: AppStatus,
    onSelectCampaign: (String) -> Unit,
    onSelectNoticeDetail: (String) -> Unit,
) {
    nestedGraphs.composable(route = CampaignDestination.route) {
        // Pickup taps reach onSelectCampaign and brand banner taps reach onSelectNoticeDetail.
        CampaignRoute(
            modifier = modifier,
            appStatus = appStatus,
            onClickPickup = onSelectCampaign,
            onClickBrandBanner = onSelectNoticeDetail,
        )
    }
}
