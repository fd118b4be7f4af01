/*
 * Stand-in for Google's location services (play-services-location), a device service that needs
 * Google Play services, which are not present here (Robolectric has none). The position comes from
 * Android's LocationManager instead: the last known location of the GPS, network and fused
 * providers, then their updates (a test sets it with Robolectric's ShadowLocationManager).
 * Only the members the app calls are here.
 */
package com.google.android.gms.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient internal constructor(context: Context) {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableMapOf<LocationCallback, LocationListener>()

    /**
     * Delivers the newest last known location of the providers at once (on looper, or the calling
     * thread's looper when null), then each update of the enabled providers, every interval at most.
     */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper?): Task<Void> {
        removeLocationUpdates(callback)
        val target = looper ?: Looper.myLooper()!!
        val listener = LocationListener { callback.onLocationResult(LocationResult(listOf(it))) }
        listeners[callback] = listener
        val providers = PROVIDERS.filter { it in locationManager.allProviders }
        providers.filter { locationManager.isProviderEnabled(it) }.forEach {
            locationManager.requestLocationUpdates(it, request.interval, 0f, listener, target)
        }
        providers.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { last ->
            Handler(target).post { if (listeners[callback] === listener) listener.onLocationChanged(last) }
        }
        return Tasks.forResult(null)
    }

    /**
     * The newest last known location of the providers (null when there is none), as a finished task.
     */
    @SuppressLint("MissingPermission")
    fun getCurrentLocation(priority: Int, cancellationToken: Any?): Task<android.location.Location> =
        Tasks.forResult(PROVIDERS.filter { it in locationManager.allProviders }.mapNotNull { locationManager.getLastKnownLocation(it) }.maxByOrNull { it.time })

    fun removeLocationUpdates(callback: LocationCallback): Task<Void> {
        listeners.remove(callback)?.let { locationManager.removeUpdates(it) }
        return Tasks.forResult(null)
    }

    private companion object {
        val PROVIDERS = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
    }
}
