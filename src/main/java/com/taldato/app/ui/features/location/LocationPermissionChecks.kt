/*
 * Answers location questions for a given Context through one shared checker: whether the app holds
 * fine or coarse permission, whether the GPS or network provider is on, and whether background
 * permission is granted. isLocationAvailable combines the provider and foreground permission
 * checks.
 */
package com.taldato.app.ui.features.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

object LocationPermissionChecks {
    /**
     * The checker keeps no state, so every call reads the current system values.
     */
    val instance = LocationPermissionChecker()

    class LocationPermissionChecker {
        fun hasLocationPermission(context: Context): Boolean {
            val hasFineLocationPermission: Boolean =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            val hasCoarseLocationPermission: Boolean =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                ) == PackageManager.PERMISSION_GRANTED
            // Either grant is enough; for example, a user who chose approximate location holds
            // only coarse and still passes.
            return hasFineLocationPermission || hasCoarseLocationPermission
        }

        fun isLocationEnabled(context: Context): Boolean {
            val locationManager: LocationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val isNetworkEnabled =
                locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)

            // Location counts as on if either provider is enabled; the result is false only when
            // both are off.
            return isGpsEnabled || isNetworkEnabled
        }

        fun hasBackgroundLocationPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED

        // Because && short-circuits, permissions are only queried when a provider is enabled.
        fun isLocationAvailable(context: Context): Boolean =
            isLocationEnabled(context) && hasLocationPermission(context)
    }
}
