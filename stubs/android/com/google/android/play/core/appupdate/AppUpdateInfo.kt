/*
 * Stand-in for Play In-App Updates (com.google.android.play:app-update), which needs the Play Store
 * app and Google Play services, which this host lacks (Robolectric has neither). It answers "no
 * update available" unless a test sets the store's answer (AppUpdateManager.updateAvailability).
 * An update flow opens the app's store page for result, so its outcome (RESULT_OK, or RESULT_CANCELED
 * when the user declines) reaches the activity's onActivityResult with the request code, as the
 * real flow's does. Only the members the app calls are here.
 */
package com.google.android.play.core.appupdate

import com.google.android.play.core.install.model.UpdateAvailability

/** The store's answer for this app: an UpdateAvailability value. */
class AppUpdateInfo internal constructor(private val availability: Int) {
    fun updateAvailability(): Int = availability

    /** Both update types are allowed while the store has an update (offered or in progress). */
    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean =
        availability == UpdateAvailability.UPDATE_AVAILABLE ||
            availability == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
}
