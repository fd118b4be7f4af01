/*
 * Holds the top screen's current location. It is null unless one has been set.
 */
package com.taldato.app.ui.features.top

import com.taldato.app.model.LatLng

data class LocationUiState(
    val currentLocation: LatLng? = null
)
