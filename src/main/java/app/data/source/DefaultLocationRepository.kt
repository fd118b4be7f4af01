/*
 * Supplies device locations from the fused location client and keeps the latest fix both in the
 * shared LastLocationHolder and in a state flow that observers collect. A one-shot getLastLocation
 * and the periodic callback started by startUpdates each write to both places, so observers see
 * fixes from either path. stopUpdates, or startUpdates when location is unavailable, detaches the
 * callback.
 */
package app.data.source

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import android.util.Log
import com.taldato.app.ui.features.location.LocationPermissionChecks
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class DefaultLocationRepository(
    private val context: Context,
    private val source: LastLocationHolder
) : LocationProvider {

    /**
     * Seeded from the holder, so a new observer at once gets the previously stored fix, or null if
     * there is none.
     */
    private val locationState =
        MutableStateFlow<Location?>(source.location)

    private val locationClient = FusedLocationProviderClient(context)

    private val request = LocationRequest
        .create()
        .apply {
            // Periodic updates are requested every 60000 ms, one minute, at high accuracy.
            interval = 60000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // A result without a last location is ignored, so both the holder and the flow keep
            // their previous value.
            result.lastLocation?.let { location ->
                source.location = location
                locationState.value = location
            }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): Location? {
        val isServiceAvailable =
            LocationPermissionChecks.instance.isLocationAvailable(
                context
            )
        // A fix is requested when location is available or background permission is held.
        // Otherwise null is returned without touching the client.
        return if (isServiceAvailable ||
            LocationPermissionChecks.instance.hasBackgroundLocationPermission(
                context
            )
        ) {
            // Bridges the Task listeners into a suspend call. Success with a fix stores it and
            // resumes with it. Success with null resumes with null and leaves stored state as it
            // was. Failure resumes with null through LocationFailureCallback.
            suspendCancellableCoroutine { continuation ->
                locationClient
                    .getCurrentLocation(
                        LocationRequest.PRIORITY_HIGH_ACCURACY,
                        null
                    )
                    .addOnSuccessListener { location ->
                        if (location != null) {
                            source.location = location
                            locationState.value = location
                            continuation.resume(location)
                        } else {
                            continuation.resume(null)
                        }
                    }
                    .addOnFailureListener(
                        LocationFailureCallback(
                            continuation
                        )
                    )
            }
        } else {
            null
        }
    }

    @SuppressLint("MissingPermission")
    override fun startUpdates() {
        try {
            // Updates arrive on the calling thread's Looper. When location is unavailable, the
            // callback is removed instead, so an earlier subscription does not stay active. Any
            // exception is logged and swallowed.
            if (LocationPermissionChecks.instance.isLocationAvailable(context)) {
                locationClient.requestLocationUpdates(
                    request, locationCallback, Looper.myLooper()
                )
            } else {
                locationClient.removeLocationUpdates(locationCallback)
            }
        } catch (e: Exception) {
            Log.e("DefaultLocationRepository", "$e", e)
        }
    }

    override fun observeLocation(): Flow<Location?> = locationState

    override fun stopUpdates() {
        locationClient.removeLocationUpdates(locationCallback)
    }

    /**
     * Turns a failed location task into a null result, so getLastLocation returns null rather than
     * throwing for that failure.
     */
    class LocationFailureCallback(
        private val continuation: CancellableContinuation<Location?>
    ) : OnFailureListener {
        override fun onFailure(ex: Exception) {
            continuation.resume(null)
        }
    }
}
