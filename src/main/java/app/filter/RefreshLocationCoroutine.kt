/*
 * Refreshes the search filter's location from the view model's location provider. When a last
 * known location exists, it raises the loading flag, publishes the location and applies it as a
 * destination filter with the current search condition and selected filter. When no location
 * exists, it lowers the loading flag. On both paths it then starts location updates.
 */
package app.filter

import android.location.Location
import com.taldato.app.components.SearchFilter
import com.taldato.app.ui.features.search.filter.SearchFilterViewModel
import com.taldato.app.ui.features.top.LocationUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

class RefreshLocationCoroutine(
    val viewModel: SearchFilterViewModel,
    val scope: CoroutineScope
) {

    suspend fun refreshLocation() {
        // The async is awaited at once, so this suspends until the last location is fetched.
        val location = scope.async { LocationFetchCoroutine(viewModel).fetch() }.await()
        if (location != null) {
            // The loading flag goes up before the location is published and applied.
            viewModel.filterState.update { state ->
                state.copy(isFilterLoading = true)
            }
            viewModel.locationFlow.update { LocationUiState(location) }
            viewModel.applyLocation(
                SearchFilter.DESTINATION,
                viewModel.searchFilterState.value.uiSearchCondition,
                viewModel.searchFilterState.value.selectedFilter,
                location
            )
        } else {
            viewModel.filterState.update { state ->
                state.copy(isFilterLoading = false)
            }
        }
        // This runs after either branch, so updates start whether or not a last location was
        // found.
        viewModel.locationProvider.startUpdates()
    }

    class LocationFetchCoroutine(
        val viewModel: SearchFilterViewModel
    ) {
        suspend fun fetch(): Location? =
            viewModel.locationProvider.getLastLocation()
    }
}
