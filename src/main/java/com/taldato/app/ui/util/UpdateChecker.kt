/*
 * Forces an in-app update through the Play Core immediate flow and handles how that flow ends.
 * check fetches a minimum version code from the server off the main thread, then asks Play for
 * update info. It starts the immediate flow only when an update is available, the immediate type
 * is allowed and this build is below that minimum. recheck resumes an immediate flow that Play
 * reports as already in progress. onResult receives the result for the request code both flows use
 * and closes the task unless the update was accepted.
 */
package com.taldato.app.ui.util

import android.app.Activity
import android.util.Log
import android.widget.Toast
import com.taldato.app.BuildConfig
import com.taldato.app.di.Api
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UpdateChecker {
    companion object {
        private const val TAG = "UpdateChecker"
        /**
         * Request code shared by both update flows; onResult reacts only to this value and ignores
         * every other code.
         */
        private const val APP_IMMEDIATE_UPDATE: Int = 9001

        fun check(activity: Activity) {
            val defaultVersion = 0
            CoroutineScope(Dispatchers.Main).launch {
                // Minimum supported version code from the server; falls back to defaultVersion on failure
                val minVersion = withContext(Dispatchers.IO) {
                    try {
                        // A null androidMinimumVersion also falls back to defaultVersion, and any
                        // exception from the call or the conversion is caught below.
                        Api.client.taldatoAppServiceGetVersion()
                            .androidMinimumVersion?.toInt() ?: defaultVersion
                    } catch (err: Exception) {
                        Log.e(TAG, "Fetch min android version failed.", err)
                        defaultVersion
                    }
                }

                // This runs on Main, because withContext returns to the launching dispatcher once
                // the fetch finishes.
                val updateManager = AppUpdateManagerFactory.create(activity)

                updateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        // The immediate flow starts only when the server minimum is above this build's
                        // version code. A failed or empty fetch yields 0, so it never forces an update.
                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                            && BuildConfig.VERSION_CODE < minVersion
                        ) {
                            updateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.IMMEDIATE,
                                activity,
                                APP_IMMEDIATE_UPDATE
                            )
                        }
                    }
                }
            }
        }

        /**
         * Unlike check, this skips the server minimum and relaunches the flow only for a
         * developer-triggered update already in progress.
         */
        fun recheck(activity: Activity) {
            val updateManager = AppUpdateManagerFactory.create(activity)

            updateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    updateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        APP_IMMEDIATE_UPDATE
                    )
                }
            }
        }

        fun onResult(requestCode: Int, resultCode: Int, activity: Activity) {
            when (requestCode) {
                APP_IMMEDIATE_UPDATE -> {
                    // Any result other than RESULT_OK, such as RESULT_CANCELED, shows a long toast
                    // and then removes the whole task.
                    if (resultCode != Activity.RESULT_OK) {
                        Toast.makeText(activity, "更新が行われなかったためアプリを終了します", Toast.LENGTH_LONG).show()
                        activity.finishAndRemoveTask()
                    }
                }
                else -> {}
            }
        }
    }
}
