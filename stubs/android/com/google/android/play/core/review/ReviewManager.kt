/*
 * Stand-in for Play In-App Review (com.google.android.play:review), which needs the Play Store app
 * and Google Play services, which this host lacks (Robolectric has neither). requestReviewFlow gives
 * a ReviewInfo; launchReviewFlow records that a review flow was launched (no dialog is shown) and
 * completes, as the real flow does once its dialog closes. Only the members the app calls are here.
 */
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager private constructor() {
    /** How many review flows were launched (each would show the store's review dialog). */
    var launchedFlowCount: Int = 0
        private set

    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forResult(ReviewInfo())

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void> {
        launchedFlowCount++
        return Tasks.forResult(null)
    }

    internal companion object {
        val instance = ReviewManager()
    }
}
