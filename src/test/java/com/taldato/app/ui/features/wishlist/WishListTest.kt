package com.taldato.app.ui.features.wishlist

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.R
import com.taldato.app.di.Api
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginState
import com.taldato.app.model.ViewedHistoryPlans
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import com.taldato.asoviewapp.models.CreateViewedHistoryRequest
import com.taldato.asoviewapp.models.CreateViewedHistoryRequestAboutPlan
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The wish list tab of MainActivity, driven as a user would, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class WishListTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    // Plans of stubs/backend/data.json.
    private val aquarium = "ticket0000005632" to "【当日入場OK】東京ベイ水族館 入館チケット"
    private val kiriko = "pln0000120001" to "江戸切子 グラス作り体験（90分）"
    private val rafting = "pln0000120003" to "多摩川ラフティング 半日コース"

    @Test
    fun favouritesLoggedOutLoginBlockStartsLoginAndSignUp() {
        val scenario = openWishList()
        rule.waitFor(hasText("ログイン"))
        rule.onNodeWithText("ログイン").performClick()
        val login = authorizationUri(scenario)
        assertEquals("$signInBaseUrl/app/v1/authorization", login.buildUpon().clearQuery().build().toString())
        assertEquals(null, login.getQueryParameter("signup"))
        rule.onNodeWithText("登録する").performClick()
        assertEquals("true", authorizationUri(scenario).getQueryParameter("signup"))
    }

    @Test
    fun favouritesLoggedInArePagedAndAHeartTapRemovesOne() {
        storeLogin()
        // 21 favourites, newest first: two pages of the stand-in's 20.
        val plans = planIds().take(21)
        runBlocking { plans.forEach { Api.client.taldatoAppServiceFavoritePlan(it) } }
        openWishList()
        val newest = planName(plans.last())
        rule.waitFor(hasText(newest))
        // Scrolling to the end loads the second page.
        list().performScrollToNode(hasText(planName(plans[1])))
        rule.waitFor(hasText(planName(plans[0])))

        list().performScrollToNode(hasText(newest))
        rule.onNode(hasContentDescription("favorite") and hasAnyAncestor(hasText(newest))).performClick()
        rule.waitUntil(10_000) { favouriteIds().size == 20 }
        assertFalse(plans.last() in favouriteIds())
        list().performTouchInput { swipeDown() }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText(newest), true).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun viewedHistoryLoggedOutListsTheDevicesPlansWithTheLoginPromptAndPullReloads() {
        viewLocally(kiriko.first, aquarium.first)
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(aquarium.second))
        rule.onNodeWithText(kiriko.second).assertExists()
        rule.onNodeWithText("ログインしてデバイスとアカウント両方の閲覧履歴をチェック").assertExists()

        viewLocally(rafting.first)
        list().performTouchInput { swipeDown() }
        rule.waitFor(hasText(rafting.second))
    }

    @Test
    fun aPlanCardOpensItsItemPageInTheWebView() {
        viewLocally(aquarium.first)
        val scenario = openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(aquarium.second))
        rule.onNodeWithText(aquarium.second).performClick()
        rule.waitUntil(10_000) { loadedUrl(scenario) != null }
        assertEquals("https://www.leisure.example/item/ticket/${aquarium.first}/", loadedUrl(scenario))
    }

    // ---- rules and branches the jobs rest on ----

    @Test
    fun emptyListsShowTheirMessageAndPlanSearchGoesToTop() {
        storeLogin()
        openWishList()
        rule.waitFor(hasText("最近お気に入りしたプランはありません。"))
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("最近チェックしたプランはありません。"))
        rule.onNodeWithText("プランを検索").performClick()
        rule.waitFor(hasText("検索"))
    }

    @Test
    fun viewedHistoryLoggedInComesFromTheBackend() {
        storeLogin()
        runBlocking {
            Api.client.taldatoAppServiceCreateViewedHistory(
                CreateViewedHistoryRequest(listOf(CreateViewedHistoryRequestAboutPlan(rafting.first, "2025-01-01T10:00:00")))
            )
        }
        viewLocally(aquarium.first)
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(rafting.second))
        rule.onNodeWithText(aquarium.second).assertDoesNotExist()
        rule.onNodeWithText("ログインしてデバイスとアカウント両方の閲覧履歴をチェック").assertDoesNotExist()
    }

    @Test
    fun aSessionTheServerNoLongerKnowsShowsThe400Message() {
        storeLogin()
        CookieManager.getInstance().setCookie("http://127.0.0.1:${Backend.port}", "msid=ended; Path=/")
        openWishList()
        rule.waitFor(hasText(context.getString(R.string.error_message_400)))
    }

    @Test
    fun aServerThatCannotBeReachedShowsThe500Message() {
        viewLocally(aquarium.first)
        Backend.stop()
        openWishList()
        rule.onNodeWithText("閲覧履歴", useUnmergedTree = true).performClick()
        rule.waitFor(hasText(context.getString(R.string.error_message_500)))
    }

    // ---- helpers ----

    private val signInBaseUrl = "https://127.0.0.1:9"

    private fun openWishList(): ActivityScenario<MainActivity> {
        System.setProperty("taldato.memberAccount.baseUrl", signInBaseUrl)
        installBrowser()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitFor(hasText("気になる"))
        rule.onNodeWithText("気になる", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("ウィッシュリスト"))
        return scenario
    }

    /** The wish list's vertical plan list. */
    private fun list() = rule.onNode(
        hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    )

    private val plans = JSONObject(java.io.File("stubs/backend/data.json").readText()).getJSONArray("plans")
        .let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    private fun planIds(): List<String> = plans.map { it.getString("name") }

    private fun planName(id: String): String = plans.first { it.getString("name") == id }.getString("planName")

    private fun favouriteIds(): List<String> =
        runBlocking { Api.client.taldatoAppServiceListFavoritePlans(pageSize = 100).plans.map { it.name } }

    private fun viewLocally(vararg planIds: String) =
        planIds.forEach { ViewedHistoryPlans(context).saveViewedHistoriesToSharedPreferences(it) }

    /**
     * Logged in as the program stores it after the token exchange: the stand-in's login session (its
     * msid cookie kept by the API client) and the LoginState in the app's preferences.
     */
    private fun storeLogin() {
        val session = runBlocking {
            Api.client.taldatoAppServiceCreateLoginSession(
                CreateLoginSessionRequest(accessToken = "wishtest-token", tokenType = "Bearer")
            )
        }
        val configuration = AuthorizationServiceConfiguration(
            Uri.parse("$signInBaseUrl/app/v1/authorization"), Uri.parse("$signInBaseUrl/app/v1/token")
        )
        val request = AuthorizationRequest.Builder(
            configuration, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, Uri.parse("exampleapp://www.app.example/oauth2redirect/")
        ).build()
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val token = TokenResponse.Builder(response.createTokenExchangeRequest())
            .setAccessToken("wishtest-token").setTokenType("Bearer").build()
        Auth(context).loginState = LoginState(AuthState(response, token, null), session.msid, session.taldatoId)
    }

    /** A browser on the device, which AppAuth needs to open the sign-in page. */
    private fun installBrowser() {
        val browser = "org.example.browser"
        val packageManager = shadowOf(context.packageManager)
        packageManager.installPackage(PackageInfo().apply {
            packageName = browser
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
            applicationInfo = ApplicationInfo().apply { packageName = browser }
        })
        packageManager.addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.fromParts("http", "", null)).addCategory(Intent.CATEGORY_BROWSABLE),
            ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = browser; name = "$browser.Browser" }
                filter = IntentFilter(Intent.ACTION_VIEW).apply {
                    addCategory(Intent.CATEGORY_BROWSABLE)
                    addDataScheme("http")
                    addDataScheme("https")
                }
            }
        )
    }

    /** The sign-in page the last login or sign-up tap asked the browser to open. */
    private fun authorizationUri(scenario: ActivityScenario<MainActivity>): Uri {
        var uri: Uri? = null
        scenario.onActivity { activity ->
            shadowOf(activity).lastIntentSenderRequest.send()
            val started = shadowOf(activity.application).nextStartedActivity
            @Suppress("DEPRECATION")
            uri = started.getParcelableExtra<Intent>("authIntent")!!.data
        }
        return uri!!
    }

    private fun loadedUrl(scenario: ActivityScenario<MainActivity>): String? {
        var url: String? = null
        scenario.onActivity { activity ->
            fun find(view: View): WebView? = view as? WebView
                ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
            url = find(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl }
        }
        return url
    }
}
