package com.taldato.app.ui.features.campaign

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.taldato.app.model.core.AppStatus

import androidx.compose.ui.Modifier

fun NavController.navigateToCampaign() {
    this.navigate(CampaignDestination.route)
}

fun NavGraphBuilder.campaignGraph(
    modifier: Modifier,
    appStatus: AppStatus,
    onClickPickup: (String) -> Unit,
    onClickBrandBanner: (String) -> Unit,
) {
    // Both click callbacks get their String from CampaignRoute and pass through unchanged; this
    // graph adds no handling of its own.
    composable(route = CampaignDestination.route) {
        CampaignRoute(
            modifier = modifier,
            appStatus = appStatus,
            onClickPickup = onClickPickup,
            onClickBrandBanner = onClickBrandBanner,
        )
    }
}
