/*
 * Loads the plans for one base tag and the special discount plans in parallel, using the location
 * and search condition in uiState, then writes the outcome into _uiState. A successful base result
 * updates that tag's bases and favorites, while an error goes to handleError; either way
 * isTagLoading is cleared.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.data.Result
import com.taldato.app.data.successOr
import com.taldato.app.model.SpecialDiscount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * ベースプラン取得して、_uiState更新
 */
internal suspend fun SearchViewModel.loadBasePlans(
	coroutineScope: CoroutineScope,
	tagPosition: Int
) {
	// uiState is read when this job runs, so a tagPosition outside baseTags throws there and the
	// exception comes out at the await below; each request asks for 20 plans.
	val basePlansDiffered = coroutineScope.async {
		val tagId = uiState.value.baseTags[tagPosition].tagId
		val filters = getBaseFilters(uiState.value.selectedFilter)
		planRepository.getBasePlans(
			latitude = uiState.value.currentLocation.latitude,
			longitude = uiState.value.currentLocation.longitude,
			destination = uiState.value.searchCondition.destination,
			leisure = uiState.value.searchCondition.leisure,
			experienceDate = uiState.value.searchCondition.experienceDate,
			adultQuantity = uiState.value.searchCondition.adultQuantity,
			childQuantity = uiState.value.searchCondition.childQuantity,
			minimumAge = uiState.value.searchCondition.minimumAge,
			tag = tagId,
			filters = filters,
			pageSize = 20
		)
	}
	// Started before any await so both requests run at the same time, although its result is read
	// only for tag position 0.
	val specialSpecialDiscountPlansDiffered = coroutineScope.async {
		planRepository.getSpecialDiscountPlans(
			latitude = uiState.value.currentLocation.latitude,
			longitude = uiState.value.currentLocation.longitude,
			destination = uiState.value.searchCondition.destination,
			leisure = uiState.value.searchCondition.leisure,
			experienceDate = uiState.value.searchCondition.experienceDate,
			adultQuantity = uiState.value.searchCondition.adultQuantity,
			childQuantity = uiState.value.searchCondition.childQuantity,
			minimumAge = uiState.value.searchCondition.minimumAge
		)
	}

	// This empty value is kept for every tag but the first, and also when the discount request
	// does not succeed.
	var specialDiscount = SpecialDiscount(
		plans = emptyList(),
		nextPageToken = null
	)
	// ベースプランの取得結果を待つ
	val basePlansResult = basePlansDiffered.await()
	if (tagPosition == 0) {
		// 全タグの場合のみ、キャッシュバックプランを反映する
		// キャッシュバックプランの取得結果を待つ
		specialDiscount = specialSpecialDiscountPlansDiffered.await()
			.successOr(specialDiscount)
	}
	if (basePlansResult is Result.Success) {
		// update can rerun this lambda when the state changes concurrently, so updateFavorites may
		// be called more than once for one load.
		_uiState.update {
			// お気に入り状態を更新
			updateFavorites(
				basePlansResult.data.bases.flatMap { base -> base.plans },
				specialDiscount.plans
			)
			it.copy(
				baseTags = updateBases(
					uiState = it,
					bases = basePlansResult.data.bases,
					tagPosition = tagPosition,
					nextPageToken = basePlansResult.data.nextPageToken
				),
				specialDiscount = specialDiscount,
				isTagLoading = false
			)
		}
	} else if (basePlansResult is Result.Error) {
		// 取得エラー
		handleError(basePlansResult)
		_uiState.update { it.copy(isTagLoading = false) }
	}
}
