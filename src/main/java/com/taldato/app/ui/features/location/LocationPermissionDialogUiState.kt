/*
 * One snapshot of dialog state; the defaults mean no pending resolution and nothing drawn.
 */
package com.taldato.app.ui.features.location

import com.google.android.gms.common.api.ResolvableApiException

data class LocationPermissionDialogUiState(
    val resolvableApiException: ResolvableApiException? = null,
    val locationPermissionDialogDrawState: LocationPermissionDrawState = LocationPermissionDrawState.Idle,
)
