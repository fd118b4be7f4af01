/*
 * Robolectric tests drive MainActivity's My page and booking-history tabs through login, sign-up,
 * logout and failure. The rules run the backend, then the sign-in server, then the compose rule,
 * so both servers answer before the activity starts. Logins go through login(), which answers the
 * authorization request the app started. Each test then checks three things: the screen, the
 * loginState stored by Auth, and the backend's session, read over plain HTTP. Web-view links are
 * checked by walking the view tree for web views, matching Robolectric's last loaded URL, and
 * pressing back until none remains.
 */
package com.taldato.app.ui.features.mypage

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import coil.Coil
import coil.EventListener
import coil.ImageLoader
import coil.request.ImageRequest
import com.braze.Braze
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.BuildConfig
import com.taldato.app.R
import com.taldato.app.model.Auth
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/** Login, sign-up and logout, My page and booking history, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    /**
     * Outermost rule: the backend starts first and stops last.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val signIn = SignInRule()

    /**
     * Innermost rule, so the activity launches only after the backend and the sign-in server are
     * running.
     */
    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private val site = "https://www.leisure.example"

    /**
     * Clicks the label's own text node in the unmerged tree after waiting for the label to appear.
     */
    private fun tab(label: String) {
        rule.waitFor(hasText(label))
        rule.onNodeWithText(label, useUnmergedTree = true).performClick()
    }

    private fun openMyPage() {
        tab("マイページ")
        // The login prompt marks My page as shown in its logged-out form.
        rule.waitFor(hasText("ログイン"))
    }

    private fun loginFromMyPage() {
        openMyPage()
        login(rule)
        // The member's name from the backend data shows that the login finished and the member
        // loaded.
        rule.waitFor(hasText("たびのすけさま"))
    }

    /**
     * Depth-first over the view tree. The WebView case must come before ViewGroup, because a
     * WebView is itself a ViewGroup and would otherwise be searched only for its children.
     */
    private fun webViews(view: View = rule.activity.window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Passes once any web view's last load equals url exactly, within 10 s.
     */
    private fun waitForWebView(url: String) =
        rule.waitUntil(10_000) { webViews().any { shadowOf(it).lastLoadedUrl == url } }

    /** Taps each link and checks the web view gets its page, going back to My page after each. */
    private fun assertLinksOpen(links: List<Pair<String, String>>) = links.forEach { (link, url) ->
        rule.waitFor(hasText(link))
        rule.onNodeWithText(link).performScrollTo().performClick()
        waitForWebView(url)
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        // Waits until no web view is left, so the next link's check cannot match the page just
        // closed.
        rule.waitUntil(10_000) { webViews().isEmpty() }
    }

    /**
     * Asks the backend for the session with this id and counts it active when the body contains
     * "true" anywhere.
     */
    private fun loginSessionActive(): Boolean =
        URL("http://127.0.0.1:${Backend.port}/v1/loginSessions/tid000000001").readText().contains("true")

    @Test
    fun logInFromMyPageShowsTheMembersAvatarNamePointsAndBadge() {
        val images = mutableListOf<Any>()
        // Installed before login so the avatar's image request is recorded; each request's data is
        // added to images as it starts.
        Coil.setImageLoader(ImageLoader.Builder(rule.activity).eventListener(object : EventListener {
            override fun onStart(request: ImageRequest) {
                images += request.data
            }
        }).build())
        loginFromMyPage()
        rule.onNodeWithText("1,300").assertExists()
        rule.onNodeWithText("獲得予定: +300").assertExists()
        rule.onNodeWithText("2027年3月31日 23:59に").assertExists()
        rule.onNodeWithText("100失効します").assertExists()
        // Both texts sit in one merged node, which is the messages row together with its badge
        // count.
        rule.onNode(hasText("メッセージ") and hasText("2")).assertExists()
        rule.waitUntil(5_000) { images.any { it.toString().endsWith("/member/1000001.png") } }
        assertTrue(Auth(rule.activity).loginState.isLogin)
        assertTrue(loginSessionActive())
        // The login tells Braze the member (and Firebase Analytics: see AnalyticsTest).
        assertEquals("1000001", Braze.getInstance(rule.activity).currentUserId)
    }

    @Test
    fun signUpRunsTheSameFlowWithTheSignUpRequest() {
        openMyPage()
        // Returns the authorization URI the app built, so the sign-up flag in its query can be
        // checked.
        val request = login(rule, button = "登録する")
        assertEquals("true", request.getQueryParameter("signup"))
        rule.waitFor(hasText("たびのすけさま"))
    }

    @Test
    fun cancelledOrRefusedLoginStaysLoggedOut() {
        openMyPage()
        // Cancelling returns RESULT_CANCELED with the user-cancelled error to the activity.
        login(rule, cancel = true)
        rule.waitForIdle()
        rule.onNodeWithText("ログイン").assertExists()
        // start stops the running server first and restarts it with the deny option, so the
        // redirect carries an error.
        SignIn.start("--deny")
        login(rule)
        rule.waitForIdle()
        rule.onNodeWithText("ログイン").assertExists()
        assertFalse(Auth(rule.activity).loginState.isLogin)
        // Neither path may create a session on the backend.
        assertFalse(loginSessionActive())
    }

    @Test
    fun logInFromTheWebViewPrompt() {
        openMyPage()
        rule.onNodeWithText("ヘルプセンター").performScrollTo().performClick()
        waitForWebView("https://faq.support.example/")
        val webView = webViews().single()
        // Request for the app's own scheme and host with the login path, as a tap on the page's
        // login link would make it.
        val page = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("${BuildConfig.APP_URL_SCHEME}://${BuildConfig.TALDATO_COM_HOST}/login/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // Hands the request to the web view's client on the UI thread as login's launch step, so
        // the app's own URL handling starts the login.
        login(rule) { rule.runOnUiThread { shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page) } }
        rule.waitUntil(15_000) { Auth(rule.activity).loginState.isLogin }
        // Back closes the help page and returns to My page, which should now show the member.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor(hasText("たびのすけさま"))
    }

    @Test
    fun myPageLinksOpenTheirPagesInTheWebView() {
        loginFromMyPage()
        assertLinksOpen(
            listOf(
                "獲得・利用履歴をみる" to "$site/member/point/",
                "メッセージ" to "$site/member/message/",
                "口コミ" to "$site/member/asorepo",
                "基本情報設定" to "$site/member/setting/",
                "ヘルプセンター" to "https://faq.support.example/",
                "サービス利用規約" to "$site/info/terms/",
                "特定商取引法に関する表示" to "$site/info/wowticket-mailorderlaw/",
                "プライバシーポリシー" to "https://www.corporate.example/privacy-2/",
                "退会する" to "$site/member/setting/leave",
            )
        )
    }

    @Test
    fun loggedOutMyPageShowsTheDocumentLinksAndTheVersion() {
        openMyPage()
        // Version text is built from VERSION_NAME and VERSION_CODE; the messages row only shows
        // when logged in.
        rule.onNodeWithText("バージョン${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})").assertExists()
        rule.onNodeWithText("メッセージ").assertDoesNotExist()
        assertLinksOpen(
            listOf(
                "ヘルプセンター" to "https://faq.support.example/",
                "サービス利用規約" to "$site/info/terms/",
                "特定商取引法に関する表示" to "$site/info/wowticket-mailorderlaw/",
                "プライバシーポリシー" to "https://www.corporate.example/privacy-2/",
            )
        )
    }

    @Test
    fun logOutClearsTheLoginHereAndOnTheServer() {
        loginFromMyPage()
        rule.onNodeWithText("ログアウト").performScrollTo().performClick()
        rule.waitFor(hasText("ログイン"))
        assertFalse(Auth(rule.activity).loginState.isLogin)
        // Polls for up to 10 s, because the session may end on the server after the screen has
        // changed.
        rule.waitUntil(10_000) { !loginSessionActive() }
        tab("予約履歴")
        rule.waitFor(hasText("予約管理"))
    }

    @Test
    fun failedMemberLoadShowsTheErrorDialogAndOkClearsIt() {
        loginFromMyPage()
        // Switching tabs away and back makes My page load the member again, and that load now
        // fails.
        Backend.endLoginSession() // the backend no longer knows the app's session: GetMember fails
        tab("ホーム")
        tab("マイページ")
        rule.waitFor(hasText(rule.activity.getString(R.string.error_message_400)))
        rule.onNodeWithText("OK").performClick()
        // OK must dismiss the dialog, whose apology line is then gone.
        rule.onNodeWithText("ご不便をおかけして申し訳ございません").assertDoesNotExist()
    }

    @Test
    fun bookingHistoryAsksForLoginThenShowsTheBookingsPage() {
        tab("予約履歴")
        rule.waitFor(hasText("予約管理"))
        login(rule)
        waitForWebView("$site/member/booking/")
        // After login the tab shows the bookings page in a web view, and its logged-out heading is
        // gone.
        rule.onNodeWithText("予約管理").assertDoesNotExist()
    }
}
