/*
 * Immutable campaign screen state; built without arguments, it holds empty pickup and banner lists
 * and no errorMessage.
 */
package com.taldato.app.ui.features.campaign

import com.taldato.app.model.CampaignBanner
import com.taldato.app.model.Pickup
import com.taldato.app.ui.components.ErrorMessage

data class CampaignUiState(
    val pickups: List<Pickup> = emptyList(),
    val campaignBanners: List<CampaignBanner> = emptyList(),
    val errorMessage: ErrorMessage? = null,
)
