package com.taldato.app.ui.features.location;

import com.google.android.gms.common.api.ResolvableApiException;

import ze.b1_2;

/**
 * Records only resolvable location failures in the dialog's UI state so the dialog can offer
 * resolution.
 */
public final class LocationPermissionFailureListener implements o9.d_2 {
    public final LocationPermissionDialogViewModel viewModel;

    public LocationPermissionFailureListener(LocationPermissionDialogViewModel locationPermissionDialogViewModel) {
        this.viewModel = locationPermissionDialogViewModel;
    }

    @Override
    public final void d(Exception e) {
        LocationPermissionDialogViewModel model = this.viewModel;
        // Other exception types leave the state untouched.
        if (e instanceof ResolvableApiException) {
            b1_2 uiState = model.uiState;
            Object value;
            // Retry until the state is swapped for a copy carrying the resolvable exception.
            do {
                value = uiState.getValue();
            } while (!uiState.j(value, LocationPermissionDialogUiState.copy$default((LocationPermissionDialogUiState) value, (ResolvableApiException) e, null, 2)));
        }
    }
}
