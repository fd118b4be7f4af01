/*
 * Stand-in for Google's location services (play-services-location), a device service that needs
 * Google Play services, which are not present here (Robolectric has none). The position comes from
 * Android's LocationManager instead: the last known location of the GPS, network and fused
 * providers, then their updates (a test sets it with Robolectric's ShadowLocationManager).
 * Only the members the app calls are here.
 */
package com.google.android.gms.location

class LocationRequest private constructor() {
    /** Milliseconds between updates; one hour unless set, as in the real class. */
    var interval: Long = 60 * 60 * 1000

    /** The real class's default is 102 (balanced power accuracy); the stand-in reads every provider either way. */
    var priority: Int = 102

    companion object {
        const val PRIORITY_HIGH_ACCURACY = 100

        @JvmStatic
        fun create(): LocationRequest = LocationRequest()
    }
}
