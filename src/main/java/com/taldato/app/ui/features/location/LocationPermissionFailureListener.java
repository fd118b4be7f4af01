/*
 * Records a resolvable failure from a location task in the dialog view model's UI state so the UI
 * can act on it later. The current draw state is carried over unchanged, and any other exception
 * is ignored.
 */
package com.taldato.app.ui.features.location;

import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnFailureListener;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class LocationPermissionFailureListener implements OnFailureListener {
    public final LocationPermissionDialogViewModel viewModel;

    public LocationPermissionFailureListener(LocationPermissionDialogViewModel locationPermissionDialogViewModel) {
        this.viewModel = locationPermissionDialogViewModel;
    }

    @Override
    public final void onFailure(Exception e) {
        LocationPermissionDialogViewModel model = this.viewModel;
        // Only a ResolvableApiException is stored; other failures leave the state exactly as it
        // was.
        if (e instanceof ResolvableApiException) {
            MutableStateFlow uiState = (MutableStateFlow) model.getUiState();
            Object value;
            // Retry until the state is swapped for a copy carrying the resolvable exception.
            do {
                value = uiState.getValue();
            } while (!uiState.compareAndSet(value, ((LocationPermissionDialogUiState) value).copy((ResolvableApiException) e, ((LocationPermissionDialogUiState) value).getLocationPermissionDialogDrawState())));
        }
    }
}
