package com.taldato.app.ui.util

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.taldato.app.BackendRule
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import android.os.Bundle

@RunWith(RobolectricTestRunner::class)
class UpdateExploreTest {
    init { ShadowLog.stream = System.out }
    @get:Rule(order = 0)
    val backend = BackendRule("--min-version", "99")

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun explore() {
        rule.waitFor(hasText("検索"))
        val m = AppUpdateManagerFactory.create(rule.activity)
        var done = false
        rule.runOnUiThread {
            m.appUpdateInfo.addOnSuccessListener { println("SUCCESS avail=${it.updateAvailability()}"); done = true }
                .addOnFailureListener { println("FAILURE $it"); done = true }
        }
        runCatching { rule.waitUntil(5000) { done } }.onFailure { println("NO ANSWER") }
        println("FA instance: " + FirebaseAnalytics.getInstance(rule.activity))
        FirebaseAnalytics.getInstance(rule.activity).logEvent("screen_view", Bundle().apply { putString("screen_name", "x") })
        ShadowLooper.idleMainLooper()
        Thread.sleep(1000)
        ShadowLooper.idleMainLooper()
    }
}
