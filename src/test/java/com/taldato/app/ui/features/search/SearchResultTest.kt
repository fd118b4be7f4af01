package com.taldato.app.ui.features.search

import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.R
import com.taldato.app.di.Api
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginState
import com.taldato.app.waitFor
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneId

/** Issue 6: the result screens SearchRoute opens (area tabs, filters, discount and wakuwari lists, spots), on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class SearchResultTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val search = SearchDriver(rule)
    private val context: Context = ApplicationProvider.getApplicationContext()

    // Plans of stubs/backend/data.json in the area 東京駅周辺: one with a special discount and a coupon, one wakuwari.
    private val tokyoStation = "area:are0136200"
    private val aquariumTicket = "【当日入場OK】東京ベイ水族館 入館チケット"
    private val aquariumNight = "東京ベイ水族館 夜のアクアリウム入館券"

    @Test
    fun aTabLoadsOnItsFirstVisitAndEachAreaShowsItsDetailsPlansAndAllPlansPage() {
        val scenario = search.openLink("destination=prefecture:prf130000")
        search.waitForSearchBox("東京都")
        rule.onNodeWithText("奥多摩").performScrollTo().performClick()
        rule.waitFor(search.only("奥多摩アウトドアセンター"))
        search.scrollTo(hasText("★4.6（口コミ875）"))
        rule.onAllNodes(hasText("東京都｜奥多摩")).onFirst().assertExists()
        search.scrollTo(hasText("多摩川ラフティング 半日コース"))
        search.scrollTo(hasText("すべてのプランをみる(2)")).performClick()
        rule.waitUntil(10_000) { search.loadedUrl(scenario) != null }
        assertEquals("https://www.leisure.example/base/base0000103/", search.loadedUrl(scenario))
    }

    @Test
    fun filtersSwitchToTheDiscountAndWakuwariListsCouponsFilterTheAreasAndASecondTapClears() {
        search.openLink("destination=$tokyoStation")
        search.waitForSearchBox("東京駅周辺")
        search.scrollTo(hasText(aquariumNight))

        filter("キャッシュバック")
        waitForList(aquariumTicket)
        filter("キャッシュバック")
        rule.waitFor(hasText("すべて"))

        filter("わくわり")
        waitForList(aquariumNight)
        rule.onNodeWithText(aquariumTicket).assertDoesNotExist()

        filter("クーポン対象")
        rule.waitFor(hasText("すべて"))
        rule.onNodeWithText("アソビュー！超特割！").assertDoesNotExist()
        search.scrollTo(hasText(aquariumTicket))
        rule.onNodeWithText(aquariumNight).assertDoesNotExist()
    }

    @Test
    fun theDiscountBlockShowsThreePlansAndItsMoreLinkOpensTheDiscountListWhichPages() {
        val specials = plans().filter { it.has("specialDiscount") && it.getString("salesEnd") >= "${LocalDate.now()}" }
            .sortedByDescending { it.getJSONObject("specialDiscount").getInt("soldCount") }.map { it.getString("planName") }
        search.openLink("adultQuantity=1")
        search.waitForSearchBox("大人1・子供0")
        specials.take(3).forEach { search.scrollTo(hasText(it)) }
        search.scrollTo(hasText("もっと見る")).performClick()
        // 10 a page: the rest comes once the list's end is reached.
        waitForList(specials[0])
        rule.onNodeWithText(specials[10]).assertDoesNotExist()
        search.scrollTo(hasText(specials[9]))
        rule.waitFor(hasText(specials.last()))
    }

    @Test
    fun aSpotPickedAsDestinationListsTheSpotsAndItsDetailsOpenItsPage() {
        val scenario = search.openFromTop()
        rule.onNode(hasSetTextAction()).performTextInput("サンゴ")
        rule.waitFor(hasText("サンゴの浜"))
        rule.onNodeWithText("サンゴの浜").performClick()
        rule.waitFor(hasText("スポット"))
        search.scrollTo(hasText("沖縄県｜恩納村"))
        search.scrollTo(hasText("詳細をみる")).performClick()
        rule.waitUntil(10_000) { search.loadedUrl(scenario) != null }
        assertEquals("https://www.leisure.example/spot/spot0000052500/", search.loadedUrl(scenario))
    }

    @Test
    fun aPopularLeisureOfTheResultsStartsANewSearchForIt() {
        search.openLink("destination=$tokyoStation")
        rule.waitFor(hasText("東京駅周辺")); Thread.sleep(3000); rule.waitForIdle()
        println("=== popular\n" + rule.onAllNodes(androidx.compose.ui.test.isRoot()).get(0).printToString(Int.MAX_VALUE).lines().filter { "Text =" in it || "Node" in it }.joinToString("\n"))
        search.waitForSearchBox("東京駅周辺", "すべてのレジャー")
        rule.waitFor(hasText("水族館"))
        rule.onNodeWithText("水族館").performClick()
        search.waitForSearchBox("東京駅周辺", "水族館")
    }

    @Test
    fun a400ShowsItsMessageUnderTheSearchBoxAndAChangedConditionClearsIt() {
        search.openLink("destination=$tokyoStation&experienceDate=2026-13-45")
        val message = context.getString(R.string.error_message_400)
        rule.waitFor(hasText(message))
        rule.onNodeWithText("2026-13-45").performClick()
        rule.onNodeWithText("今日").performClick()
        search.waitForSearchBox("東京駅周辺", "${LocalDate.now(ZoneId.of("Asia/Tokyo"))}")
        rule.onNodeWithText(message).assertDoesNotExist()
    }

    @Test
    fun a500ShowsItsMessageAndAChangedConditionOnceTheServerIsBackClearsIt() {
        Backend.stop()
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", Backend.port), 0).apply {
            createContext("/") { exchange ->
                val body = """{"code":13,"message":"internal","details":[]}""".toByteArray()
                exchange.sendResponseHeaders(500, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val message = context.getString(R.string.error_message_500)
        try {
            search.openLink("destination=$tokyoStation")
            rule.waitFor(hasText(message))
        } finally {
            failing.stop(0)
        }
        Backend.start()
        rule.onNodeWithText("いつでも").performClick()
        rule.onNodeWithText("明日").performClick()
        search.waitForSearchBox("東京駅周辺", "${LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(1)}")
        rule.onNodeWithText(message).assertDoesNotExist()
    }

    @Test
    fun theHeartOfAResultCardTogglesTheFavouriteWhenLoggedIn() {
        storeLogin()
        search.openLink("destination=$tokyoStation")
        search.waitForSearchBox("東京駅周辺")
        search.scrollTo(hasText(aquariumNight))
        val heart = hasContentDescription("favorite") and hasAnyAncestor(hasText(aquariumNight))
        rule.waitFor(heart)
        rule.onNode(heart).performClick()
        rule.waitUntil(10_000) { "ticket0000005633" in favouriteIds() }
        rule.onNode(heart).performClick()
        rule.waitUntil(10_000) { "ticket0000005633" !in favouriteIds() }
    }

    // ---- helpers ----

    private fun filter(name: String) {
        rule.onNodeWithContentDescription("絞り込み").performClick()
        rule.onNodeWithText(name).performClick()
    }

    /** Waits for a plan list without area tabs (the discount or wakuwari list) showing [plan]. */
    private fun waitForList(plan: String) = rule.waitUntil(15_000) {
        rule.onAllNodes(hasText("すべて")).fetchSemanticsNodes().isEmpty() &&
            rule.onAllNodes(hasText(plan)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun plans() = SearchDriver.data.getJSONArray("plans").let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    private fun favouriteIds(): List<String> =
        runBlocking { Api.client.taldatoAppServiceListFavoritePlans(pageSize = 100).plans.map { it.name } }

    /** Logged in as the app stores it after the token exchange: the stand-in's session (its msid cookie) and the LoginState. */
    private fun storeLogin() {
        val session = runBlocking {
            Api.client.taldatoAppServiceCreateLoginSession(CreateLoginSessionRequest(accessToken = "searchtest-token", tokenType = "Bearer"))
        }
        val signIn = "https://127.0.0.1:9"
        val configuration = AuthorizationServiceConfiguration(Uri.parse("$signIn/app/v1/authorization"), Uri.parse("$signIn/app/v1/token"))
        val request = AuthorizationRequest.Builder(
            configuration, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, Uri.parse("exampleapp://www.app.example/oauth2redirect/")
        ).build()
        val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
        val token = TokenResponse.Builder(response.createTokenExchangeRequest()).setAccessToken("searchtest-token").setTokenType("Bearer").build()
        Auth(context).loginState = LoginState(AuthState(response, token, null), session.msid, session.taldatoId)
    }
}
