package com.taldato.app.ui.features.top

import android.location.Location

/**
 * Null until a last known location has been obtained and stored.
 */
data class LocationUiState(
    val currentLocation: Location? = null
)
