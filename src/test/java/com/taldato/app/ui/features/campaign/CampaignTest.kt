/*
 * Robolectric Compose tests open MainActivity's campaign tab from the bottom bar and check what it
 * shows against the backend that BackendRule serves. Each test first goes through openCampaign. It
 * then checks the screen text, whether the Pickup.DUMMY placeholders are present, the last URL the
 * web view loaded (read through Robolectric's shadow), or the intent the tab started. One test
 * stops the backend and binds its own HttpServer to the same port. That server holds every reply
 * on a latch, so the loading state and then the failure can both be seen.
 */
package com.taldato.app.ui.features.campaign

import android.app.Application
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.model.Pickup
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import com.taldato.app.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The campaign tab as a user opens it from the bottom bar, on the backend stand-in's campaign. */
@RunWith(RobolectricTestRunner::class)
class CampaignTest {
    /**
     * Order 0 makes this the outer rule, so the backend is up before the activity is created and
     * is torn down after it.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Read on each use; the tests query it for the started activity and resolve intents through
     * its package manager.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The banners are the tab's only clickable images without a text. */
    private val banner = hasClickAction() and !SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

    /**
     * Waits for home first so the bottom bar exists. It then clicks the tab label's own text node
     * in the unmerged tree, and waits for the tab's heading as the sign that the tab has composed.
     */
    private fun openCampaign() {
        rule.waitFor(hasText("ホーム"))
        rule.onNodeWithText("キャンペーン", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("キャンペーン・特集"))
    }

    /**
     * Waits up to 5 s until webView() finds a web view under the decor view, then reads the URL
     * Robolectric recorded for its last load.
     */
    private fun loadedUrl(): String? {
        rule.waitUntil(5_000) { rule.activity.window.decorView.webView() != null }
        return shadowOf(rule.activity.window.decorView.webView()).lastLoadedUrl
    }

    @Test
    fun showsTheTitleSearchBoxAndPickupsFromTheBackend() {
        openCampaign()
        rule.waitFor(hasText(PICKUP_TITLE))
        rule.onNodeWithText("検索").assertExists()
        // Zero matches means the placeholder pickups have all been replaced by the loaded ones.
        rule.onAllNodesWithText(Pickup.DUMMY.title).assertCountEquals(0)
    }

    @Test
    fun showsPlaceholdersWhileLoadingAndTheServerErrorMessageWhenTheLoadFails() {
        // Top has loaded (its plans show), so no Top call meets the stopped backend.
        rule.waitFor(hasText("【当日入場OK】東京ベイ水族館 入館チケット"))
        // From here the backend answers only when released, and then with a server error.
        Backend.stop()
        // Holds each request until the test counts down, or for at most 10 s.
        val release = CountDownLatch(1)
        // Binds to Backend.port after the backend has stopped, so the app's client reaches this
        // server; backlog 0 leaves the queue size to the system.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", Backend.port), 0).apply {
            createContext("/") { exchange ->
                release.await(10, TimeUnit.SECONDS)
                val body = """{"code":13,"message":"internal","details":[]}""".toByteArray()
                // Status 500 with a JSON error body is the answer that should make the tab show
                // the server error message.
                exchange.sendResponseHeaders(500, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            openCampaign()
            rule.waitForIdle()
            // While the reply is held, the placeholders must be on screen.
            assertTrue(rule.onAllNodesWithText(Pickup.DUMMY.title).fetchSemanticsNodes().isNotEmpty())
            release.countDown()
            rule.waitFor(hasText("サーバーでエラーが発生しました。しばらくしてからもう一度お試しください。"))
            rule.onAllNodesWithText(Pickup.DUMMY.title).assertCountEquals(0)
        } finally {
            // Counting down again is harmless when the latch is already zero, and it frees a
            // waiting handler if an assertion failed first.
            release.countDown()
            server.stop(0)
        }
    }

    @Test
    fun aPickupAndABannerOpenTheirPagesInTheWebView() {
        openCampaign()
        rule.waitFor(hasText(PICKUP_TITLE))
        rule.onNodeWithText(PICKUP_TITLE).performClick()
        assertEquals("https://www.leisure.example/campaign/pickup2/", loadedUrl())
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Waits for the web view to go, so the next loadedUrl cannot read the pickup's page.
        rule.waitUntil(5_000) { rule.activity.window.decorView.webView() == null }
        // Takes the first banner and scrolls it into view, since it may lie below the fold.
        rule.onAllNodes(banner).onFirst().performScrollTo().performClick()
        assertEquals("https://www.leisure.example/campaign/banner1/", loadedUrl())
    }

    @Test
    fun theSearchBoxOpensSearch() {
        openCampaign()
        rule.onNodeWithText("検索").performClick()
        // Pops the intent the click started from Robolectric's record, so only this click's intent
        // is checked.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        // Launches that intent for real; the filter control's description shows the search screen
        // opened, and use closes the scenario afterwards.
        ActivityScenario.launch<MainActivity>(intent).use {
            rule.waitFor(hasContentDescription("絞り込み"))
        }
    }

    companion object {
        const val PICKUP_TITLE = "雨の日でも楽しめる遊び"
    }
}
