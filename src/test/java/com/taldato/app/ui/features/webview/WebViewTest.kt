/*
 * Robolectric tests for the web view route, reached by opening a pickup from the campaign tab of
 * MainActivity while BackendRule's server answers. Each test calls openWebView, which clicks
 * through the compose UI and then finds the Android WebView in the activity's decor view. The
 * helpers follow and finishLoading drive the page by calling the shadow's WebViewClient directly
 * on the UI thread, in place of real navigation and page loads. Results are read from Robolectric
 * shadows (started intents, toasts, back and reload counts), from the shared-preferences viewed
 * history, and from the in-memory Braze and review-manager records.
 */
package com.taldato.app.ui.features.webview

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.braze.Braze
import com.google.android.play.core.review.ReviewManagerFactory
import com.taldato.app.BackendRule
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.ui.MainActivity
import com.taldato.app.ui.features.mypage.SignIn
import com.taldato.app.ui.features.mypage.login
import com.taldato.app.waitFor
import com.taldato.app.webView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView

/** The web view route as the nav graph opens it (from a pickup of the campaign tab), driven through its WebViewClient. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WebViewTest.LoadedWebView::class])
class WebViewTest {
    /** Robolectric's WebView, reporting a fully loaded page (progress 100) as a real one does when onPageFinished comes. */
    @Implements(WebView::class)
    class LoadedWebView : ShadowWebView() {
        /**
         * Config installs this shadow for every test of the class, so any call to getProgress
         * returns a fixed 100 and sees the page as finished whenever onPageFinished is fired by
         * hand.
         */
        @Implementation
        protected fun getProgress(): Int = 100
    }

    /**
     * Order 0 makes the backend the outer rule, so the server is up before MainActivity launches
     * and is stopped only after the activity is torn down.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    /**
     * Launches MainActivity for each test; rule.activity and every wait below go through this
     * rule.
     */
    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Opens a pickup of the campaign tab, as a user does. */
    private fun openWebView(): WebView {
        // Waiting for the home label first ensures the bottom bar is composed before the campaign
        // tab is clicked.
        rule.waitFor(hasText("ホーム"))
        // The tab's text sits inside a merged node, so it is only reachable in the unmerged tree.
        rule.onNodeWithText("キャンペーン", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(PICKUP_TITLE))
        rule.onNodeWithText(PICKUP_TITLE).performClick()
        // The WebView is a platform view with no semantics node, so this polls the decor view
        // through the webView helper for up to 5 seconds instead of using a matcher.
        rule.waitUntil(5_000) { rule.activity.window.decorView.webView() != null }
        // Settles compose and the main looper after the view appears, before callers read the
        // shadow's state such as lastLoadedUrl.
        rule.waitForIdle()
        return rule.activity.window.decorView.webView()!!
    }

    /** The page follows a link: answers whether the app took it over. */
    private fun WebView.follow(url: String): Boolean = rule.runOnUiThread {
        // Calls the client as the platform does for a tapped link: a main-frame GET with a user
        // gesture and no redirect. The Boolean is shouldOverrideUrlLoading's own result, so true
        // means the app took the URL over and false leaves it to the WebView.
        shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
    }

    /**
     * The tests use this to trigger what the app does when a page finishes, such as recording
     * viewed history or logging events, without a real load.
     */
    private fun WebView.finishLoading(url: String) = rule.runOnUiThread { shadowOf(this).webViewClient.onPageFinished(this, url) }

    /** The activity the app started last. */
    private fun lastStarted(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun opensTheUrlShowsProgressGoesBackThroughHistoryAndLeaves() {
        val web = openWebView()
        // The first URL the route loads is the pickup's page.
        assertEquals(PICKUP_URL, shadowOf(web).lastLoadedUrl)
        // Matches any node that defines ProgressBarRangeInfo, which compose progress indicators
        // set.
        val progressBar = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)
        // onPageStarted must show the indicator and onPageFinished must remove it; the presence
        // check sits between the two calls, so their order matters.
        rule.runOnUiThread { shadowOf(web).webViewClient.onPageStarted(web, PICKUP_URL, null) }
        rule.onNode(progressBar).assertExists()
        web.finishLoading(PICKUP_URL)
        rule.onNode(progressBar).assertDoesNotExist()

        // With history available, Back steps back inside the WebView (counted by
        // goBackInvocations) rather than leaving the route.
        shadowOf(web).setCanGoBack(true)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitForIdle()
        assertEquals(1, shadowOf(web).goBackInvocations)
        // With no history left, the same button pops the route: the campaign list returns and the
        // WebView leaves the decor view.
        shadowOf(web).setCanGoBack(false)
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitFor(hasText("キャンペーン・特集"))
        rule.waitUntil(5_000) { rule.activity.window.decorView.webView() == null }

        // Reopening the pickup and pressing Close leads back to the home tab, checked by waiting
        // for the home label to become selected.
        rule.onNodeWithText(PICKUP_TITLE).performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("ホーム") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun loginLinksStartTheLoginAndTheNewStatusReloadsThePage() {
        // SignIn is started by hand instead of through SignInRule and is stopped in finally, so a
        // failed assertion does not leave it running.
        SignIn.start()
        try {
            val web = openWebView()
            // Taken before login so that the later wait can detect at least one new reload.
            val reloads = shadowOf(web).reloadInvocations
            // launch is the action expected to start the sign-in: a login link in the page, which
            // the app must take over (follow returns true). The URI that login returns is the
            // authorization request it saw.
            val authorization = login(rule, launch = { assertTrue(web.follow("leisureapp://www.leisure.example/login/?next=/member/")) })
            assertEquals("/app/v1/authorization", authorization.path)
            // The web view's own update runs once the app is idle.
            rule.waitUntil(15_000) { rule.waitForIdle(); shadowOf(web).reloadInvocations > reloads }
            // Logged in, an item page is not kept in the local history.
            web.finishLoading("https://www.leisure.example/item/activity/pln0000120001/")
            assertTrue(ViewedHistoryPlans(app).getViewedHistoriesFromSharedPreferences().isEmpty())
            // An authorize URL on the member domain is also taken over as a sign-in start; only
            // that takeover matters here, so login is called with cancel = true.
            login(rule, cancel = true, launch = { assertTrue(web.follow("https://member.leisure.example/oauth2/v1/authorize?x=1")) })
        } finally {
            SignIn.stop()
        }
    }

    @Test
    fun mailTelAndAppLinksGoToTheSystemSanitisedAndAFailureShowsTheToast() {
        val web = openWebView()
        // mailto and tel links go to the system as SENDTO and DIAL intents with the link unchanged
        // as data. Each lastStarted call pops one intent, so every follow that starts an activity
        // is read once, in order.
        assertTrue(web.follow("mailto:info@leisure.example"))
        lastStarted().run { assertEquals(Intent.ACTION_SENDTO, action); assertEquals("mailto:info@leisure.example", dataString) }
        assertTrue(web.follow("tel:0312345678"))
        lastStarted().run { assertEquals(Intent.ACTION_DIAL, action); assertEquals("tel:0312345678", dataString) }

        // An intent: URI with an explicit component, flags NEW_TASK | GRANT_READ_URI_PERMISSION
        // (0x10000000 | 0x1 = 0x10000001) and a selector with its own component. Before starting
        // it, the app must drop both components, cut the flags to NEW_TASK alone (0x10000000) and
        // add CATEGORY_BROWSABLE to both the intent and its selector.
        val appLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/app")).apply {
            component = ComponentName("com.example.other", "com.example.other.Inner")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            selector = Intent(Intent.ACTION_VIEW).setComponent(ComponentName("com.example.other", "com.example.other.Inner2"))
        }.toUri(Intent.URI_INTENT_SCHEME)
        assertTrue(web.follow(appLink))
        lastStarted().run {
            assertNull(component)
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, flags)
            assertTrue(hasCategory(Intent.CATEGORY_BROWSABLE))
            assertNull(selector!!.component)
            assertTrue(selector!!.hasCategory(Intent.CATEGORY_BROWSABLE))
        }
        // No app on the device takes it.
        shadowOf(app).checkActivities(true)
        // Once no activity matches, starting either link fails; follow still returns true, and the
        // latest toast, from the app link, carries the failure message.
        assertTrue(web.follow("mailto:info@leisure.example"))
        assertTrue(web.follow(appLink))
        assertEquals("アプリが起動できませんでした", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theSiteTopAndSearchReopenInTheApp() {
        val web = openWebView()
        // The site top and both search forms are taken over: the started intent carries the same
        // URL with the app's own scheme, and the package manager must resolve it to MainActivity,
        // so the manifest's intent filter is tested as well.
        for (url in listOf("https://www.leisure.example/?from=page", "https://www.leisure.example/search/?destination=area:tokyo", "https://www.leisure.example/search/area/tokyo/")) {
            assertTrue(web.follow(url))
            val intent = lastStarted()
            assertEquals(url.replace("https://", "leisureapp://"), intent.dataString)
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        }
        // The map search and item pages are not taken over and load in the WebView.
        assertFalse(web.follow("https://www.leisure.example/search/map/"))
        assertFalse(web.follow("https://www.leisure.example/item/activity/pln0000120001/"))
    }

    @Test
    fun anItemPageViewedLoggedOutGoesFirstInTheLocalHistoryOfForty() {
        val history = ViewedHistoryPlans(app)
        (1..40).forEach { history.saveViewedHistoriesToSharedPreferences("pln%010d".format(it)) }
        val web = openWebView()
        // A forty-first plan keeps the size at 40 with the new code first, so saving past forty
        // drops an entry instead of growing the list.
        web.finishLoading("https://www.leisure.example/item/activity/pln0000120001/")
        val codes = history.getViewedHistoriesFromSharedPreferences().map { it.planCode }
        assertEquals(40, codes.size)
        assertEquals("pln0000120001", codes.first())
    }

    @Test
    fun aBookingCompletedPageLogsTheNotificationPermissionEvent() {
        val web = openWebView()
        // getInstance returns one process-wide recorder whose loggedEvents outlive a test, so only
        // the events added after before are checked.
        val braze = Braze.getInstance(app)
        val before = braze.loggedEvents.size
        // A reserve completed page logs exactly one event, notification_permission_message; the
        // item page after it adds none.
        web.finishLoading("https://www.leisure.example/reserve/pln0000120001/completed/")
        assertEquals(listOf("notification_permission_message"), braze.loggedEvents.drop(before).map { it.name })
        web.finishLoading("https://www.leisure.example/item/activity/pln0000120001/")
        assertEquals(before + 1, braze.loggedEvents.size)
    }

    @Test
    fun aBookingCompletedPageAsksForAStoreReviewOnce() {
        val web = openWebView()
        val review = ReviewManagerFactory.create(app)
        val before = review.launchedFlowCount
        // The first completed page, a purchase one, launches the review flow; a later reserve
        // completed page on the same screen does not, so the request is made once. waitForIdle
        // runs queued main-thread work before each count is read.
        web.finishLoading("https://www.leisure.example/purchase/pln0000120001/completed/")
        rule.waitForIdle()
        assertEquals(before + 1, review.launchedFlowCount)
        web.finishLoading("https://www.leisure.example/reserve/pln0000120001/completed/")
        rule.waitForIdle()
        assertEquals(before + 1, review.launchedFlowCount)
    }

    /**
     * The pickup the campaign tab lists from the backend's data, and the page it opens.
     */
    companion object {
        const val PICKUP_TITLE = "雨の日でも楽しめる遊び"
        const val PICKUP_URL = "https://www.leisure.example/campaign/pickup2/"
    }
}
