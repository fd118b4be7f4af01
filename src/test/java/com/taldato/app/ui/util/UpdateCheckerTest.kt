/*
 * Robolectric tests of the forced update at startup. Each test sets the availability the
 * AppUpdateManager reports, starts BackendRule's server with a --min-version, and launches
 * MainActivity through ActivityScenario instead of a compose rule. Update flows are found by
 * draining the activity's started-for-result intents and keeping request code 9001. The After hook
 * closes the scenario and resets the availability, which is set on the AppUpdateManager class
 * itself and so would otherwise carry over to later tests.
 */
package com.taldato.app.ui.util

import android.app.Activity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.BuildConfig
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowToast

/** The forced update at the program's start (the backend stand-in's minimum version, the store's answer). */
@RunWith(RobolectricTestRunner::class)
class UpdateCheckerTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    /**
     * An empty compose rule launches nothing, so start can set the store's answer and the backend
     * before MainActivity launches.
     */
    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
        // Resets the class-level availability so that later tests see no update.
        AppUpdateManager.updateAvailability = UpdateAvailability.UPDATE_NOT_AVAILABLE
    }

    /** Starts the app while the store answers [availability] and the backend asks for [minVersion] at least. */
    private fun start(availability: Int, minVersion: Int): ActivityScenario<MainActivity> {
        AppUpdateManager.updateAvailability = availability
        // Both the store answer and the minimum version have to be set before launch, because the
        // check runs as the app starts.
        Backend.start("--min-version", "$minVersion")
        return ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
    }

    /** The update flows (request code 9001) the app started for result since the last call. */
    private fun ActivityScenario<MainActivity>.updateFlows(): List<IntentForResult> {
        var started: List<IntentForResult> = emptyList()
        // generateSequence stops at the first null, so this consumes every pending
        // started-for-result intent, and each call returns only those started since the previous
        // one.
        onActivity { activity -> started = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList() }
        return started.filter { it.requestCode == 9001 }
    }

    @Test
    fun aMinimumAboveThisVersionStartsTheImmediateUpdateAndDecliningItClosesTheApp() {
        // VERSION_CODE + 1 is above the installed version, so the immediate update flow starts.
        // RESULT_CANCELED stands for the user declining, which must show the toast and finish the
        // activity.
        val scenario = start(UpdateAvailability.UPDATE_AVAILABLE, BuildConfig.VERSION_CODE + 1)
        rule.waitFor(hasText("ホーム"))
        val update = scenario.updateFlows().single()
        scenario.onActivity { shadowOf(it).receiveResult(update.intent, Activity.RESULT_CANCELED, null) }
        assertEquals("更新が行われなかったためアプリを終了します", ShadowToast.getTextOfLatestToast())
        var finishing = false
        scenario.onActivity { finishing = it.isFinishing }
        assertTrue(finishing)
    }

    @Test
    fun aMinimumNotAboveThisVersionLetsTheAppRunWithoutTheUpdate() {
        // A minimum equal to VERSION_CODE is not above it, so no flow starts even though the store
        // reports an update.
        val scenario = start(UpdateAvailability.UPDATE_AVAILABLE, BuildConfig.VERSION_CODE)
        rule.waitFor(hasText("ホーム"))
        assertEquals(emptyList<IntentForResult>(), scenario.updateFlows())
    }

    @Test
    fun resumingTheAppResumesAnUpdateInProgress() {
        // An update already in progress is resumed at launch. Because updateFlows drains as it
        // reads, the second count of 1 is a new flow started when the activity returns to RESUMED.
        val scenario = start(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, BuildConfig.VERSION_CODE + 1)
        rule.waitFor(hasText("ホーム"))
        assertEquals(1, scenario.updateFlows().size)
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
        assertEquals(1, scenario.updateFlows().size)
    }
}
