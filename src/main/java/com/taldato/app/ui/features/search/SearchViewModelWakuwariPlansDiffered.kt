/*
 * Fetches the first page of wakuwari plans, 10 per page with no page token, using the current
 * location and search condition from uiState. refreshWakuwari awaits the result and stores it.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.data.Result
import com.taldato.app.model.Wakuwari

internal suspend fun SearchViewModel.wakuwariPlansDiffered(): Result<Wakuwari> {
    return planRepository.getWakuwariPlans(
        uiState.value.currentLocation.latitude,
        uiState.value.currentLocation.longitude,
        uiState.value.searchCondition.destination,
        uiState.value.searchCondition.leisure,
        uiState.value.searchCondition.experienceDate,
        uiState.value.searchCondition.adultQuantity,
        uiState.value.searchCondition.childQuantity,
        10
    )
}
