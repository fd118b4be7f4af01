/*
 * Stand-in for Google's location services (play-services-location), a device service that needs
 * Google Play services, which are not present here (Robolectric has none). The position comes from
 * Android's LocationManager instead: the last known location of the GPS, network and fused
 * providers, then their updates (a test sets it with Robolectric's ShadowLocationManager).
 * Only the members the app calls are here.
 */
package com.google.android.gms.location

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class SettingsClient internal constructor(private val context: Context) {
    /**
     * Succeeds while the device's location is on. Otherwise it fails with the real API's
     * SETTINGS_CHANGE_UNAVAILABLE status (8502): without Play services there is no dialog that
     * could turn it on, so the failure is not resolvable.
     */
    fun checkLocationSettings(request: LocationSettingsRequest): Task<LocationSettingsResponse> {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return if (locationManager.isLocationEnabled) {
            Tasks.forResult(LocationSettingsResponse())
        } else {
            Tasks.forException(ApiException(Status(8502)))
        }
    }
}
