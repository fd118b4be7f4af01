/*
 * Stores the last known location in the app's shared preferences as latitude and longitude
 * strings. The getter returns the stored location only when both coarse and fine location
 * permissions are granted, and LatLng.DEFAULT_LOCATION otherwise. The setter stores a value
 * whether or not permission is granted.
 */
package com.taldato.app.model

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

/**
 * 現在地
 */
class CurrentLocation(
    val context: Context
) {

    companion object {
        private const val PREFIX = "current_location"
        const val PREFERENCES_KEY_LAST_LAT = "${PREFIX}_last_lat"
        const val PREFERENCES_KEY_LAST_LNG = "${PREFIX}_last_lng"
    }

    /**
     * Same preferences file as Auth, kept apart by the current_location key prefix.
     */
    private val preferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    var lastCurrentLocation: LatLng
        /**
         * 位置情報を許可されているなら最後の現在地を、
         * そうでないなら固定の現在地を返す
         */
        get() =
            if (
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            ) {
                LatLng(
                    latitude = preferences.getString(
                        PREFERENCES_KEY_LAST_LAT,
                        LatLng.DEFAULT_LOCATION.latitude.toString()
                    )!!
                        .toDouble(),
                    longitude = preferences.getString(
                        PREFERENCES_KEY_LAST_LNG,
                        LatLng.DEFAULT_LOCATION.longitude.toString()
                    )!!
                        .toDouble()

                )
            } else LatLng.DEFAULT_LOCATION
        set(value) {
            preferences
                .edit()
                .putString(PREFERENCES_KEY_LAST_LAT, value.latitude.toString())
                .putString(PREFERENCES_KEY_LAST_LNG, value.longitude.toString())
                .apply()
        }
}
