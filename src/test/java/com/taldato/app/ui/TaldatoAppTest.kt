/*
 * Launches MainActivity through ActivityScenario after the backend rule has started the server,
 * and checks app-level behaviour: the maintenance page, the offline error and its retry, the
 * forced-update result and incoming deep links. Tests that need other server options restart the
 * backend themselves before starting the activity. The empty compose rule works with whichever
 * activity the scenario has started, and the After step closes the last one.
 */
package com.taldato.app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.waitFor
import com.taldato.app.webView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The app's status, forced update and deep links, from the program's start (MainActivity as Android starts it). */
@RunWith(RobolectricTestRunner::class)
class TaldatoAppTest {
    /**
     * Order 0 gives every test a running backend before anything starts and stops it after the
     * compose rule has finished.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * A getter, so each use asks ApplicationProvider for the application afresh.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()
    /**
     * Keeps the last launched scenario so close() can shut it even when a test fails part-way.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    /**
     * Each launch replaces the kept scenario, so a test that launches twice must close the first
     * one itself.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)): ActivityScenario<MainActivity> =
        ActivityScenario.launch<MainActivity>(intent).also { scenario = it }

    /**
     * onActivity runs the block on the main thread and returns after it, so value is set before
     * the return; the unchecked cast gives back whatever f returned, null included.
     */
    private fun <T> ActivityScenario<MainActivity>.get(f: (MainActivity) -> T): T {
        var value: T? = null
        onActivity { value = f(it) }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    @Test
    fun maintenanceShowsItsPageWithoutTheBottomBarAndCloseEndsTheApp() {
        Backend.start("--maintenance", MAINTENANCE_URL)
        val scenario = start()
        rule.waitFor(hasText("閉じる"))
        // The web view loads the page URL that came with the maintenance answer.
        assertEquals(MAINTENANCE_URL, scenario.get { shadowOf(it.window.decorView.webView()).lastLoadedUrl })
        // No bottom bar label is shown while the app is in maintenance.
        assertTrue(rule.onAllNodes(hasText("ホーム"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithText("閉じる").performClick()
        assertTrue(scenario.get { it.isFinishing })
    }

    @Test
    fun leavingTheMaintenancePageClearsIt() {
        Backend.start("--maintenance", MAINTENANCE_URL)
        val scenario = start()
        rule.waitFor(hasText("閉じる"))
        // The backend restarts without maintenance; recreating the activity makes the app ask
        // again and go back to the bottom bar.
        Backend.start()
        scenario.recreate()
        rule.waitFor(hasText("ホーム"))
    }

    @Test
    fun offlineShowsTheErrorAndRetryReturnsToTopOnceTheBackendIsBack() {
        // Stops the rule's backend, so the first calls are refused and the app shows its offline
        // message instead of the bottom bar.
        Backend.stop()
        start()
        rule.waitFor(hasText("インターネットに接続されていません。通信環境をご確認ください。"))
        assertTrue(rule.onAllNodes(hasText("ホーム"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        Backend.start()
        // The retry is tapped only after the backend is back, so the new calls succeed.
        rule.onNodeWithText("タップして再試行").performClick()
        rule.waitFor(hasText("ホーム"))
        // Top loads again: its plans, not its own offline error.
        rule.waitFor(hasText("【当日入場OK】東京ベイ水族館 入館チケット"))
    }

    @Test
    fun aDeclinedUpdateShowsTheToastAndClosesTheApp() {
        val scenario = start()
        rule.waitFor(hasText("ホーム"))
        // The immediate update's result (request code 9001): accepted, or another request's result, keeps the app.
        scenario.onActivity { shadowOf(it).callOnActivityResult(9001, Activity.RESULT_OK, null) }
        scenario.onActivity { shadowOf(it).callOnActivityResult(1, Activity.RESULT_CANCELED, null) }
        assertFalse(scenario.get { it.isFinishing })
        assertNull(ShadowToast.getTextOfLatestToast())
        // Only a cancelled result for request code 9001 shows the toast and finishes the activity.
        scenario.onActivity { shadowOf(it).callOnActivityResult(9001, Activity.RESULT_CANCELED, null) }
        assertEquals("更新が行われなかったためアプリを終了します", ShadowToast.getTextOfLatestToast())
        assertTrue(scenario.get { it.isFinishing })
    }

    @Test
    fun theBrazeHandlerDropsWeburlFromTopAndSearchLinksAndTheSchemeOpensTheirScreens() {
        start()
        rule.waitFor(hasText("ホーム"))
        // The handler Braze uses for deep links; what it starts is read back as the application's
        // next started activity.
        val handler = BrazeDeeplinkHandler.getInstance()
        val weburl = Uri.encode("https://www.leisure.example/campaign/pickup2/")
        // The item link keeps its weburl, decoded to the plain page URL.
        handler.gotoUri(app, UriAction(Uri.parse("leisureapp://www.leisure.example/item/?weburl=$weburl")))
        assertEquals("https://www.leisure.example/campaign/pickup2/", shadowOf(app).nextStartedActivity.data!!.getQueryParameter("weburl"))
        // The search link loses weburl but keeps its destination.
        handler.gotoUri(app, UriAction(Uri.parse("leisureapp://www.leisure.example/search/?weburl=$weburl&destination=prefecture:prf140000")))
        val link = shadowOf(app).nextStartedActivity
        assertNull(link.data!!.getQueryParameter("weburl"))
        assertEquals("prefecture:prf140000", link.data!!.getQueryParameter("destination"))
        // The first activity is closed so the link is launched in a fresh one.
        scenario!!.close()
        // Navigation opens a link that comes as a new task in a fresh task: the activity restarts with it.
        assertTrue(start(link).get { it.isFinishing })
        scenario!!.close()
        // The activity that restart started is launched in turn and opens the search screen,
        // showing the filter and the prefecture from the link's destination.
        start(shadowOf(app).nextStartedActivity)
        rule.waitFor(hasContentDescription("絞り込み"))
        rule.waitFor(hasText("神奈川県"))
    }

    companion object {
        /**
         * Used both as the backend's maintenance option and as the URL the web view is expected to
         * load.
         */
        const val MAINTENANCE_URL = "https://www.leisure.example/maintenance/"
    }
}
