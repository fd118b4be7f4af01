/*
 * Draws the location permission UI for the top screen from a draw state and a location state
 * supplied by the caller. Two activity result launchers handle the runtime permission request and
 * the system location-settings resolution. Both results, and every ON_RESUME, call
 * updateLocationStateIfNeeded so the caller can refresh its state. A pending
 * ResolvableApiException is launched and then cleared through the callback, so recomposition does
 * not launch it again once the caller drops it. Idle draws nothing, ShowSnackbar draws a settings
 * snackbar, and ShowDialog falls through to the app or device dialog picked by the location state.
 */
package com.taldato.app.ui.features.location

import android.Manifest
import android.app.Activity
import android.content.IntentSender
import android.content.pm.PackageManager

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.taldato.app.ui.features.top.TopLocationState
import com.google.android.gms.common.api.ResolvableApiException

import app.calendar.LocationPermissionDialog as AppLocationPermissionDialog
import app.calendar.DevicePermissionDialog
import androidx.compose.foundation.layout.statusBarsPadding
import theme.ContentColor
import theme.SnackbarColor

@Composable
fun LocationPermissionDialog(
    modifier: Modifier,
    drawState: LocationPermissionDrawState,
    locationState: TopLocationState,
    resolvableApiException: ResolvableApiException?,
    onEnableAppLocation: () -> Unit,
    clearResolvableApiException: () -> Unit,
    updateLocationStateIfNeeded: () -> Unit,
    onAppConfirm: () -> Unit,
    onAppDismiss: () -> Unit,
    onDeviceConfirm: () -> Unit,
    onDeviceDismiss: () -> Unit,
    onAppNeverUse: () -> Unit,
    onSettings: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // The map holds one grant flag per requested permission. State is refreshed first, then any
    // single grant counts as success: coarse granted with fine denied folds to true and calls
    // onEnableAppLocation. An empty map folds to false and goes to onAppNeverUse.
    val resultLauncherMultiplePermissions =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestMultiplePermissions(),
            onResult = { permissionsMap ->
                updateLocationStateIfNeeded()
                val permissionGranted = permissionsMap.values.fold(false) { acc, next -> acc || next }
                if (permissionGranted) {
                    onEnableAppLocation()
                } else {
                    onAppNeverUse()
                }
            },
        )

    // Only RESULT_OK from the settings resolution refreshes the state; a cancelled resolution
    // leaves it unchanged.
    val resultLauncherDeviceSettings =
        rememberLauncherForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                updateLocationStateIfNeeded()
            }
        }

    // Keyed on the lifecycle owner, so the observer moves to a new owner if it changes. The
    // returned LocationObserverDisposable removes it when the effect is disposed.
    DisposableEffect(key1 = lifecycleOwner) {
        val observer =
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Re-checks when the user comes back, for example from the app settings screen
                    // opened by the snackbar.
                    updateLocationStateIfNeeded()
                }
            }
        lifecycleOwner.lifecycle.addObserver(observer)
        LocationObserverDisposable(lifecycleOwner, observer)
    }

    // A status without a resolution is skipped and a failed send is swallowed, but the exception
    // is cleared in every case, so this path is not retried.
    if (resolvableApiException != null) {
        try {
            if (resolvableApiException.status.hasResolution()) {
                resultLauncherDeviceSettings.launch(
                    IntentSenderRequest.Builder(resolvableApiException.status.resolution!!.intentSender).build(),
                )
            }
        } catch (ex: IntentSender.SendIntentException) {
            // Ignore.
        }
        clearResolvableApiException()
    }

    // Idle and ShowSnackbar both return before the dialog box; only ShowDialog reaches it.
    if (drawState == LocationPermissionDrawState.Idle) {
        return
    } else if (drawState == LocationPermissionDrawState.ShowDialog) {
        // do nothing
    } else if (drawState == LocationPermissionDrawState.ShowSnackbar) {
        // This box uses a fresh Modifier, so the caller's modifier applies only to the dialog
        // branch.
        Box(modifier = Modifier.fillMaxWidth()) {
            Snackbar(
                modifier = Modifier.align(Alignment.BottomCenter),
                action = {
                    val onSettingsClick = OpenAppSettingsAction(onSettings, context)
                    TextButton(
                        onClick = onSettingsClick,
                        colors =
                            ButtonDefaults.textButtonColors(
                                backgroundColor = SnackbarColor.primary,
                                contentColor = ContentColor.primary,
                            ),
                        content = LocationDialogComposables.settingButtonLambda,
                    )
                },
                backgroundColor = SnackbarColor.primary,
                content = LocationDialogComposables.disableLocationLambda,
            )
        }

        return
    }

    // statusBarsPadding keeps the dialog clear of the status bar.
    Box(
        modifier = modifier.statusBarsPadding(),
    ) {
        // Only the two no-permission states draw a dialog; any other location state leaves the box
        // empty.
        when (locationState) {
            TopLocationState.NoPermissionAppLocation -> {
                // The alias keeps the imported dialog apart from this same-named composable. On
                // confirm, permissions are checked again at click time, the system request is
                // launched only when neither is held, and onAppConfirm runs in both cases.
                AppLocationPermissionDialog(
                    onDismissRequest = onAppDismiss,
                    onConfirm = {
                        val fineLocationAccepted =
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED
                        val coarseLocationAccepted =
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                            ) == PackageManager.PERMISSION_GRANTED
                        if (fineLocationAccepted || coarseLocationAccepted) {
                            // do nothing
                        } else {
                            // Both permissions are requested together, and the result arrives in
                            // the launcher callback above.
                            resultLauncherMultiplePermissions.launch(
                                arrayOf(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                ),
                            )
                        }
                        onAppConfirm()
                    },
                )
            }

            TopLocationState.NoPermissionDeviceLocation -> {
                // Both callbacks pass straight through; this dialog launches no system request
                // here.
                DevicePermissionDialog(
                    onDismissRequest = onDeviceDismiss,
                    onConfirm = onDeviceConfirm,
                )
            }

            else -> Unit
        }
    }
}
