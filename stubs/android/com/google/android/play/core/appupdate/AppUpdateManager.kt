/*
 * Stand-in for Play In-App Updates (com.google.android.play:app-update), which needs the Play Store
 * app and Google Play services, which this host lacks (Robolectric has neither). It answers "no
 * update available" unless a test sets the store's answer (AppUpdateManager.updateAvailability).
 * An update flow opens the app's store page for result, so its outcome (RESULT_OK, or RESULT_CANCELED
 * when the user declines) reaches the activity's onActivityResult with the request code, as the
 * real flow's does. Only the members the app calls are here.
 */
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.install.model.UpdateAvailability

class AppUpdateManager internal constructor() {
    val appUpdateInfo: Task<AppUpdateInfo>
        get() = Tasks.forResult(AppUpdateInfo(updateAvailability))

    /** Opens the store page of the app for result; false (nothing opened) when the type is not allowed. */
    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) return false
        activity.startActivityForResult(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")), requestCode)
        return true
    }

    companion object {
        /** The store's answer for this app (an UpdateAvailability value); set only from tests. */
        @JvmStatic
        var updateAvailability: Int = UpdateAvailability.UPDATE_NOT_AVAILABLE
    }
}
