/*
 * Holds the dialog UI state in a StateFlow and changes it only through copy updates, so each
 * change keeps the other field. checkLocationSettings asks the Play services settings client
 * whether a default location request can be met. It hands any failure to
 * LocationPermissionFailureListener along with this view model. clearResolvableApiException resets
 * the pending resolution to null.
 */
package com.taldato.app.ui.features.location

import android.app.Application

import androidx.lifecycle.ViewModel

import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LocationPermissionDialogViewModel(
    private val application: Application,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LocationPermissionDialogUiState())

    fun clearResolvableApiException() {
        _uiState.update { it.copy(resolvableApiException = null) }
    }

    fun checkLocationSettings() {
        val locationRequest: LocationRequest = LocationRequest.create()
        val builder: LocationSettingsRequest.Builder =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)

        val client: SettingsClient =
            LocationServices.getSettingsClient(application.applicationContext)
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        // No success listener is added, so a request that can be met leaves the state unchanged.
        task.addOnFailureListener(LocationPermissionFailureListener(this))
    }

    fun updateDrawState(drawState: LocationPermissionDrawState) {
        _uiState.update { it.copy(locationPermissionDialogDrawState = drawState) }
    }

    /**
     * Returns the same flow typed as read-only, so outside code cannot assign its value.
     */
    val uiState: StateFlow<LocationPermissionDialogUiState>
        get() = _uiState
}
