/*
 * Fills the result view model's tab state with current-location name candidates for one persona.
 * It sets Loading first and Loaded afterwards, and the screen watches that change to merge the
 * names into the search tags.
 */
package app.search.result

import state.LoadState
import app.search.SearchCondition
import com.taldato.app.ui.features.search.result.SearchResultViewModel

suspend fun FetchCurrentLocations(
    viewModel: SearchResultViewModel,
    includeLocations: Boolean,
    locationPermission: Boolean,
    searchCondition: SearchCondition,
    personaName: Int,
) {
    viewModel.mutableTabStateFlow.value = LoadState.Loading
    // 位置情報が使え、キーワード・地域・タグが指定されていない場合だけ現在地の候補を取得する
    val plansList = if (includeLocations &&
        locationPermission &&
        searchCondition.keyword.isNullOrEmpty() &&
        viewModel.destinationParam == null &&
        searchCondition.tags.isEmpty()
    ) {
        viewModel.currentLocationsUseCase.getCurrentLocationNames(personaName)
    } else {
        // Skipped lookups still end in Loaded, so the screen shows results with no added names.
        emptyList()
    }
    viewModel.mutableTabStateFlow.value = LoadState.Loaded(plansList)
}
