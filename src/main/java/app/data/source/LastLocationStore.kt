/*
 * Stores the last known location as two string entries in app-private shared preferences and
 * rebuilds a Location from them on read. A read returns null without location permission, or when
 * a stored coordinate is missing or out of range.
 */
package app.data.source

import android.content.Context
import android.location.Location
import android.util.Range
import com.taldato.app.ui.features.location.LocationPermissionChecks

class LastLocationStore(private val context: Context) : LastLocationHolder {
    private val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    override var location: Location?
        get() {
        // The permission check runs before any read, so stored coordinates are not returned while
        // permission is missing.
        if (!LocationPermissionChecks.instance.hasLocationPermission(context)) return null
        // The defaults lie outside the valid ranges, so a missing value yields null
        val lat = prefs.getString("current_location_last_lat", "100.0")!!.toDouble()
        val lng = prefs.getString("current_location_last_lng", "200.0")!!.toDouble()
        // Range.contains includes both ends, so the poles and ±180 longitude are accepted.
        if (lat !in LATITUDE_RANGE || lng !in LONGITUDE_RANGE) return null
        return Location("app").apply {
            latitude = lat
            longitude = lng
        }
    }

        set(location) {
        // A null assignment leaves the earlier coordinates in place. apply() saves asynchronously.
        location ?: return
        prefs.edit()
            .putString("current_location_last_lat", location.latitude.toString())
            .putString("current_location_last_lng", location.longitude.toString())
            .apply()
    }

    private companion object {
        val LATITUDE_RANGE = Range(-90.0, 90.0)
        val LONGITUDE_RANGE = Range(-180.0, 180.0)
    }
}
