/*
 * Returns a copy of the search state with its current location replaced by the given one.
 */
package com.taldato.app.ui.features.search

import com.taldato.app.model.LatLng

internal fun copyUiStateLocation(
    state: SearchUiState,
    lng: LatLng
) = state.copy(
    currentLocation = lng
)
