/*
 * Robolectric tests for the wish list tab of MainActivity, covering favourites and viewed history
 * both logged out and logged in, against BackendRule's server and the SignIn helpers. The rules
 * run in order: backend, SignInRule, a watcher that stores a login for tests marked LoggedIn, then
 * the compose rule, so the activity starts with any login already stored. Tests seed state through
 * Api.client, the shared-preferences ViewedHistoryPlans, cookies and the plans read from the
 * backend's JSON data. They then drive the UI through openWishList and list, and wait with waitFor
 * or waitUntilIdle.
 */
package com.taldato.app.ui.features.wishlist

import android.content.Context
import android.webkit.CookieManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.R
import com.taldato.app.di.Api
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.ui.MainActivity
import com.taldato.app.ui.features.mypage.SignIn
import com.taldato.app.ui.features.mypage.SignInRule
import com.taldato.app.ui.features.mypage.login
import com.taldato.app.ui.features.mypage.storeLogin
import com.taldato.app.favouriteIds
import com.taldato.app.loadedUrl
import com.taldato.app.waitFor
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import java.io.File
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Marks a test that starts logged in, as the program stores a login (see storeLogin). */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
private annotation class LoggedIn

/** The wish list tab of MainActivity, driven as a user would, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class WishListTest {
    /**
     * Outermost rule: the server is up before sign-in and launch, and stopped last.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val signIn = SignInRule()

    /**
     * Ordered ahead of the compose rule, so it runs before MainActivity launches. A test annotated
     * LoggedIn gets storeLogin on the application context; every other test starts logged out.
     */
    @get:Rule(order = 2)
    val loggedIn = object : TestWatcher() {
        override fun starting(description: Description) {
            if (description.getAnnotation(LoggedIn::class.java) != null) storeLogin(context)
        }
    }

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // Plans of stubs/backend/data.json.
    private val aquarium = "ticket0000005632" to "【当日入場OK】東京ベイ水族館 入館チケット"
    private val kiriko = "pln0000120001" to "江戸切子 グラス作り体験（90分）"
    private val rafting = "pln0000120003" to "多摩川ラフティング 半日コース"

    @Test
    fun favouritesLoggedOutLoginBlockStartsLoginAndSignUp() {
        // The favourite is saved on the backend under a separate session whose cookies are then
        // cleared, so the app starts logged out.
        favouriteElsewhere(kiriko.first)
        openWishList()
        rule.waitFor(hasText("ログイン"))
        val login = login(rule, cancel = true)
        // The query is cleared so only scheme, host, port and path are compared; the plain login
        // carries no signup parameter, while the sign-up button sets signup=true.
        assertEquals("https://127.0.0.1:${SignIn.port}/app/v1/authorization", login.buildUpon().clearQuery().build().toString())
        assertNull(login.getQueryParameter("signup"))
        rule.waitFor(hasText("登録する"))
        assertEquals("true", login(rule, button = "登録する").getQueryParameter("signup"))
        // Once the sign-up login completes, the favourite saved in the other session is listed, so
        // it comes from the backend and not from the device.
        rule.waitFor(hasText(kiriko.second))
    }

    @Test
    @LoggedIn
    fun favouritesLoggedInArePagedAndAHeartTapRemovesOne() {
        // 21 favourites, newest first: two pages of the stand-in's 20.
        val plans = planIds().take(21)
        // Favourited in list order, so plans.last() is the newest and sits at the top, while
        // plans[0], the 21st item, is on the second page.
        runBlocking { plans.forEach { Api.client.taldatoAppServiceFavoritePlan(it) } }
        openWishList()
        val newest = planName(plans.last())
        rule.waitFor(hasText(newest))
        // Scrolling to the end loads the second page.
        list().performScrollToIndex(20)
        rule.waitFor(hasText(planName(plans[0])))

        list().performScrollToIndex(0)
        // The heart is the favorite content description inside the newest plan's card; tapping it
        // removes that favourite on the backend, leaving 20.
        rule.onNode(hasContentDescription("favorite") and hasAnyAncestor(hasText(newest))).performClick()
        waitUntilIdle { favouriteIds().size == 20 }
        assertFalse(plans.last() in favouriteIds())
        // Pull-to-refresh reloads the list; afterwards the removed plan's name appears nowhere,
        // not even in the unmerged tree (the second argument).
        list().performTouchInput { swipeDown() }
        waitUntilIdle { rule.onAllNodes(hasText(newest), true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun viewedHistoryLoggedOutListsTheDevicesPlansWithTheLoginPromptAndPullReloads() {
        // These plans exist only in the device's shared preferences; logged out, the
        // viewed-history tab lists them under the login prompt.
        viewLocally(kiriko.first, aquarium.first)
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(aquarium.second))
        rule.onNodeWithText(loginPrompt).assertExists()
        list().performScrollToNode(hasText(kiriko.second))

        // A plan viewed after the list is shown appears only once the list is pulled to refresh
        // from its top.
        viewLocally(rafting.first)
        list().performScrollToIndex(0)
        list().performTouchInput { swipeDown() }
        rule.waitFor(hasText(rafting.second))
    }

    @Test
    fun plansViewedLoggedOutAreUploadedAtALoginFromMyPageAndListedFromTheBackend() {
        viewLocally(aquarium.first)
        rule.waitFor(hasText("マイページ"))
        rule.onNodeWithText("マイページ", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("ログイン"))
        // Logging in from My Page uploads the plans viewed on the device and empties the local
        // store, as the next two assertions check; the list then comes from the backend, without
        // the login prompt.
        login(rule)
        rule.waitFor(hasText("たびのすけさま"))
        assertEquals(listOf(aquarium.first), runBlocking { Api.client.taldatoAppServiceListViewedHistory().plans.map { it.name } })
        assertTrue(ViewedHistoryPlans(context).getViewedHistoriesFromSharedPreferences().isEmpty())
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(aquarium.second))
        rule.onNodeWithText(loginPrompt).assertDoesNotExist()
    }

    @Test
    fun aPlanCardOpensItsItemPageInTheWebView() {
        viewLocally(aquarium.first)
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(aquarium.second))
        rule.onNodeWithText(aquarium.second).performClick()
        // loadedUrl reads the activity's WebView. A ticket plan's card opens its item page under
        // /item/ticket/.
        waitUntilIdle { rule.activity.loadedUrl() != null }
        assertEquals("https://www.leisure.example/item/ticket/${aquarium.first}/", rule.activity.loadedUrl())
    }

    // ---- rules and branches the jobs rest on ----

    @Test
    @LoggedIn
    fun emptyListsShowTheirMessageAndPlanSearchGoesToTop() {
        // Logged in with nothing saved, each tab shows its own empty message, and the search
        // button leads to the search screen.
        openWishList()
        rule.waitFor(hasText("最近お気に入りしたプランはありません。"))
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("最近チェックしたプランはありません。"))
        rule.onNodeWithText("プランを検索").performClick()
        rule.waitFor(hasText("検索"))
    }

    @Test
    @LoggedIn
    fun aSessionTheServerNoLongerKnowsShowsThe400Message() {
        // A msid cookie for the backend's address makes the app send a session the server does not
        // know, which must show the 400 message.
        CookieManager.getInstance().setCookie("http://127.0.0.1:${Backend.port}", "msid=ended; Path=/")
        openWishList()
        rule.waitFor(hasText(context.getString(R.string.error_message_400)))
    }

    @Test
    fun aServerErrorShowsThe500Message() {
        viewLocally(aquarium.first)
        openWishList()
        // From here the backend's port answers every call with 500.
        Backend.stop()
        // The backend is stopped and its port is rebound by a raw socket server, so the app's next
        // call reaches it; reuseAddress lets the bind succeed while the old socket may still
        // linger.
        ServerSocket().use { server ->
            server.reuseAddress = true
            server.bind(InetSocketAddress("127.0.0.1", Backend.port))
            thread(isDaemon = true) {
                while (true) {
                    // accept throws once use closes the server at the end of the block, which ends
                    // the daemon thread's loop.
                    val socket = runCatching { server.accept() }.getOrNull() ?: break
                    socket.use {
                        // Reads one chunk of up to 8192 bytes of the request and answers 500 with
                        // an empty body, closing each connection.
                        it.getInputStream().read(ByteArray(8192))
                        it.getOutputStream().write("HTTP/1.1 500 Internal Server Error\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
                    }
                }
            }
            // Opening viewed history after the swap makes a call that gets the 500.
            rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
            rule.waitFor(hasText(context.getString(R.string.error_message_500)))
        }
    }

    // ---- helpers ----

    private val loginPrompt = "ログインしてデバイスとアカウント両方の閲覧履歴をチェック"

    /**
     * The tab label is awaited before the click, since the bottom bar may not be composed yet.
     */
    private fun openWishList() {
        rule.waitFor(hasText("気になる"))
        rule.onNodeWithText("気になる", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("ウィッシュリスト"))
        // The tabs follow the title once the login status is known.
        rule.waitFor(hasText("閲覧履歴"))
    }

    /** Waits until condition holds, running the app's main thread meanwhile. */
    private fun waitUntilIdle(condition: () -> Boolean) = rule.waitUntil(15_000) { rule.waitForIdle(); condition() }

    /** The wish list's vertical plan list. */
    private fun list() = rule.onNode(
        hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    )

    /**
     * Read once per test instance; in each plan object, name holds the plan id and planName the
     * title the UI shows.
     */
    private val plans = JSONObject(File("stubs/backend/data.json").readText()).getJSONArray("plans")
        .let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    private fun planIds(): List<String> = plans.map { it.getString("name") }

    /**
     * first throws NoSuchElementException when no plan has that id.
     */
    private fun planName(id: String): String = plans.first { it.getString("name") == id }.getString("planName")

    /** A favourite the member saved in another session (not this app's), e.g. on the web. */
    private fun favouriteElsewhere(planId: String) {
        // Opens a login session under another access token and saves the favourite under it;
        // removing all cookies afterwards stops the app from reusing that session.
        runBlocking {
            Api.client.taldatoAppServiceCreateLoginSession(CreateLoginSessionRequest(accessToken = "web-token"))
            Api.client.taldatoAppServiceFavoritePlan(planId)
        }
        CookieManager.getInstance().removeAllCookies(null)
    }

    /**
     * Each id is saved in turn through a new ViewedHistoryPlans, so ids passed later are saved
     * later.
     */
    private fun viewLocally(vararg planIds: String) =
        planIds.forEach { ViewedHistoryPlans(context).saveViewedHistoriesToSharedPreferences(it) }

}
