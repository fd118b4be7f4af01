/*
 * Which location prompt is drawn: nothing, the dialog, or the snackbar.
 */
package com.taldato.app.ui.features.location

enum class LocationPermissionDrawState {
    Idle,
    ShowDialog,
    ShowSnackbar,
}
