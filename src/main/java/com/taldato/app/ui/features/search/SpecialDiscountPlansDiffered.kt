/*
 * Requests up to 10 special discount plans for the location and search condition currently held in
 * uiState. The repository's Result is returned as it is, so the caller decides what to do on
 * error.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.data.Result
import com.taldato.app.model.SpecialDiscount

/**
 * キャッシュバックプラン取得
 */
internal suspend fun SearchViewModel.fetchSpecialDiscountPlans(): Result<SpecialDiscount> {
	return planRepository.getSpecialDiscountPlans(
		latitude = uiState.value.currentLocation.latitude,
		longitude = uiState.value.currentLocation.longitude,
		destination = uiState.value.searchCondition.destination,
		leisure = uiState.value.searchCondition.leisure,
		experienceDate = uiState.value.searchCondition.experienceDate,
		adultQuantity = uiState.value.searchCondition.adultQuantity,
		childQuantity = uiState.value.searchCondition.childQuantity,
		minimumAge = uiState.value.searchCondition.minimumAge,
		pageSize = 10
	)
}
