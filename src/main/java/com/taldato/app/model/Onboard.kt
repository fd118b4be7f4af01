/*
 * Records whether the location and background-location permission checks were done, in a private
 * SharedPreferences file. Each property reads the preferences on every get and writes on every
 * set, so separate instances share the same values.
 */
package com.taldato.app.model

import android.content.Context
import android.content.SharedPreferences

class Onboard(context: Context) {
    /**
     * The file name matches the app's default preferences file, so these keys sit in that same
     * file.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "${context.packageName}_preferences",
        Context.MODE_PRIVATE
    )

    /**
     * Reads false until a value is first stored.
     */
    var checkedPermissionLocation: Boolean
        get() = preferences.getBoolean(
            PREFERENCES_CHECKED_PERMISSION_LOCATION,
            false
        )
        set(value) {
            // apply() updates memory at once and writes to disk asynchronously.
            preferences.edit().putBoolean(
                PREFERENCES_CHECKED_PERMISSION_LOCATION,
                value
            ).apply()
        }

    var checkedPermissionBackGroundLocation: Boolean
        get() = preferences.getBoolean(
            PREFERENCES_CHECKED_PERMISSION_BACKGROUND_LOCATION,
            false
        )
        set(value) {
            preferences.edit().putBoolean(
                PREFERENCES_CHECKED_PERMISSION_BACKGROUND_LOCATION,
                value
            ).apply()
        }

    companion object {
        private const val PREFIX = "onboard"

        const val PREFERENCES_CHECKED_PERMISSION_LOCATION =
            "${PREFIX}_checked_permission_location"

        const val PREFERENCES_CHECKED_PERMISSION_BACKGROUND_LOCATION =
            "${PREFIX}_checked_permission_background_location"
    }
}
