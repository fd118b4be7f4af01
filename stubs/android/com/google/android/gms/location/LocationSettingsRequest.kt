/*
 * Stand-in for Google's location services (play-services-location), a device service that needs
 * Google Play services, which are not present here (Robolectric has none). The position comes from
 * Android's LocationManager instead: the last known location of the GPS, network and fused
 * providers, then their updates (a test sets it with Robolectric's ShadowLocationManager).
 * Only the members the app calls are here.
 */
package com.google.android.gms.location

class LocationSettingsRequest private constructor(internal val locationRequests: List<LocationRequest>) {
    class Builder {
        private val requests = mutableListOf<LocationRequest>()

        fun addLocationRequest(request: LocationRequest): Builder = apply { requests.add(request) }

        fun build(): LocationSettingsRequest = LocationSettingsRequest(requests.toList())
    }
}
