/*
 * Applies the device location to the top view model for one location state. Without a location it
 * stops updates and refreshes. With one it shows loading, stores the last known location and
 * refreshes, then starts updates.
 */
package com.taldato.app.ui.features.top

import kotlinx.coroutines.flow.update

class ApplyCurrentLocationIfNeededContinuation(
    private val locationState: TopLocationState,
    private val model: TopViewModel
) {
    suspend fun run() {
        if (locationState != TopLocationState.HasLocation) {
            model.locationRepository.stopUpdates()
            model.refresh()
            return
        }
        model.uiState.update { it.copy(isLoading = true) }
        val location = model.locationRepository.getLastLocation()
        // When no last location exists, loading is only cleared and no refresh happens, but
        // updates still start below.
        if (location != null) {
            model.locationState.update { it.copy(currentLocation = location) }
            model.refresh()
        } else {
            model.uiState.update { it.copy(isLoading = false) }
        }
        model.locationRepository.startUpdates()
    }
}
