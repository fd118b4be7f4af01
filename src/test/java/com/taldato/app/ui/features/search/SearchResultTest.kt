/*
 * Drives the search result screens through the search link and the top search input, then checks
 * what they show against the plans, bases and filters read from the backend's data through
 * SearchDriver. Each test opens the screen with SearchDriver, waits for the search box to show the
 * expected condition, and then taps or scrolls. The Backend object stays up for the whole test
 * except where a test replaces it, as the 500 test does with its own HTTP server. Some tests end
 * by checking the page URL the app loads, or by checking the favourites the backend holds.
 */
package com.taldato.app.ui.features.search

import android.content.Context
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
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.R
import com.taldato.app.di.Api
import com.taldato.app.ui.features.mypage.storeLogin
import com.taldato.app.favouriteIds
import com.taldato.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneId

/** The result screens SearchRoute opens (area tabs, filters, discount and wakuwari lists, spots), on the stand-in's data. */
@RunWith(RobolectricTestRunner::class)
class SearchResultTest {
    /**
     * Order 0 makes this the outer rule, so the backend is up before the compose rule starts and
     * is taken down only after the compose rule ends.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    /**
     * The driver shares the compose rule, so its waits and finders act on the same composition as
     * the test's own calls to rule.
     */
    private val search = SearchDriver(rule)

    @After
    fun close() = search.close()
    private val context: Context = ApplicationProvider.getApplicationContext()

    // stubs/backend/data.json: an area whose plans include one with a special discount and a coupon and one wakuwari.
    private val station = "area:are0136200"
    private val stationName = SearchDriver.place(station)
    private val aquariumTicket = SearchDriver.plan("ticket0000005632")
    private val aquariumNight = SearchDriver.plan("ticket0000005633")

    @Test
    fun aTabLoadsOnItsFirstVisitAndEachAreaShowsItsDetailsPlansAndAllPlansPage() {
        val tokyo = SearchDriver.place("prefecture:prf130000")
        val okutama = SearchDriver.place("area:are0136400")
        val base = SearchDriver.bases().first { it.getString("name") == "base0000103" }
        // Comparing salesEnd as text with today's ISO date works because yyyy-MM-dd strings sort
        // in date order, so a plan whose sales end today still counts toward the all-plans total.
        val plans = SearchDriver.plans().filter { it.getString("base") == "base0000103" && it.getString("salesEnd") >= "${LocalDate.now()}" }
        val scenario = search.openLink("destination=prefecture:prf130000")
        search.waitForSearchBox(tokyo)
        rule.onNodeWithText(okutama).performScrollTo().performClick()
        // Matching with only means the base name must show once, after the tab's first load,
        // rather than matching several nodes.
        rule.waitFor(search.only(base.getString("baseName")))
        search.scrollTo(hasText("★${base.getDouble("rating")}（口コミ${base.getInt("reviewCount")}）"))
        rule.onAllNodes(hasText("$tokyo｜$okutama")).onFirst().assertExists()
        search.scrollTo(hasText(plans.first().getString("planName")))
        // The link's count has to equal the number of unexpired plans of base0000103 that were
        // counted above.
        search.scrollTo(hasText("すべてのプランをみる(${plans.size})")).performClick()
        // The tap opens a page instead of composing text, so the test polls the loaded URL for up
        // to 10 seconds.
        rule.waitUntil(10_000) { search.loadedUrl(scenario) != null }
        assertEquals("https://www.leisure.example/base/base0000103/", search.loadedUrl(scenario))
    }

    @Test
    fun filtersSwitchToTheDiscountAndWakuwariListsCouponsFilterTheAreasAndASecondTapClears() {
        search.openLink("destination=$station")
        search.waitForSearchBox(stationName)
        // The unfiltered area must show the wakuwari plan before any filter is applied, so that
        // its later disappearance means something.
        search.scrollTo(hasText(aquariumNight))

        filter("SPECIAL_DISCOUNT")
        waitForList(aquariumTicket)
        // Tapping the same filter a second time clears it, and the area tabs, marked by "すべて",
        // come back.
        filter("SPECIAL_DISCOUNT")
        rule.waitFor(hasText("すべて"))

        filter("WAKUWARI")
        waitForList(aquariumNight)
        // The wakuwari list leaves out the discounted ticket, so it shows only wakuwari plans.
        rule.onNodeWithText(aquariumTicket).assertDoesNotExist()

        // Unlike the two filters before it, the coupon filter keeps the tabbed area view and
        // narrows its plans.
        filter("GOTO_COUPON")
        rule.waitFor(hasText("すべて"))
        // With substring matching, any label that contains this text fails the check, not just an
        // exact match.
        rule.onNodeWithText("超特割！", substring = true).assertDoesNotExist()
        search.scrollTo(hasText(aquariumTicket))
        rule.onNodeWithText(aquariumNight).assertDoesNotExist()
    }

    @Test
    fun theDiscountBlockShowsThreePlansAndItsMoreLinkOpensTheDiscountListWhichPages() {
        // The specials are ordered by soldCount from most to least, because that is the order the
        // block and the list must show.
        val specials = SearchDriver.plans().filter { it.has("specialDiscount") && it.getString("salesEnd") >= "${LocalDate.now()}" }
            .sortedByDescending { it.getJSONObject("specialDiscount").getInt("soldCount") }.map { it.getString("planName") }
        search.openLink("adultQuantity=1")
        search.waitForSearchBox("大人1・子供0")
        specials.take(3).forEach { search.scrollTo(hasText(it)) }
        search.scrollTo(hasText("もっと見る")).performClick()
        // 10 a page: the rest comes once the list's end is reached.
        waitForList(specials[0])
        // This needs at least 11 specials in the data, or specials[10] throws. The 11th belongs to
        // the second page, so it must not be composed yet.
        rule.onNodeWithText(specials[10]).assertDoesNotExist()
        // This scroll is what brings in the next page. The wait then passes only when the last
        // special is composed.
        search.list().performScrollToIndex(1)
        rule.waitFor(hasText(specials.last()))
    }

    @Test
    fun aSpotPickedAsDestinationListsTheSpotsAndItsDetailsOpenItsPage() {
        val scenario = search.openFromTop()
        val spot = SearchDriver.spot("spot0000052500")
        // Typing only the spot name's first three characters checks that a partial keyword is
        // enough to suggest the spot.
        rule.onNode(hasSetTextAction()).performTextInput(spot.take(3))
        rule.waitFor(hasText(spot))
        rule.onNodeWithText(spot).performClick()
        rule.waitFor(hasText("スポット"))
        // The result header shows the spot's prefecture and area, joined by "｜".
        rule.waitFor(hasText("${SearchDriver.place("prefecture:prf470000")}｜${SearchDriver.place("area:are0470100")}"))
        search.scrollTo(hasText("詳細をみる")).performClick()
        rule.waitUntil(10_000) { search.loadedUrl(scenario) != null }
        assertEquals("https://www.leisure.example/spot/spot0000052500/", search.loadedUrl(scenario))
    }

    @Test
    fun aPopularLeisureOfTheResultsStartsANewSearchForIt() {
        val aquarium = SearchDriver.leisure("genre:act0101")
        search.openLink("destination=$station")
        // "すべてのレジャー" confirms the link set no leisure before the popular leisure is tapped.
        search.waitForSearchBox(stationName, "すべてのレジャー")
        rule.waitFor(hasText(aquarium))
        rule.onNodeWithText(aquarium).performClick()
        search.waitForSearchBox(stationName, aquarium)
    }

    @Test
    fun noResultsShowsTheMessageAndThePopularLeisuresWhoseTapSearchesAgain() {
        val amusementPark = "遊園地"
        // This area with this genre has no plans, which gives the empty result.
        search.openLink("destination=area:are0140100&leisure=genre:act0400")
        rule.waitFor(hasText("検索結果はありません"))
        rule.waitFor(hasText(amusementPark))
        rule.onNodeWithText(amusementPark).performClick()
        search.waitForSearchBox(SearchDriver.place("area:are0140100"), amusementPark)
    }

    @Test
    fun a400ShowsItsMessageUnderTheSearchBoxAndAChangedConditionClearsIt() {
        // The experienceDate isn't a valid calendar date, so the backend answers 400.
        search.openLink("destination=$station&experienceDate=2026-13-45")
        val message = context.getString(R.string.error_message_400)
        rule.waitFor(hasText(message))
        // The date chip shows the raw value from the link, and tapping it opens the date input.
        rule.onNodeWithText("2026-13-45").performClick()
        rule.onNodeWithText("今日").performClick()
        // The expected date is today in Asia/Tokyo, so the chip text matches whatever zone the
        // machine runs in.
        search.waitForSearchBox(stationName, "${LocalDate.now(ZoneId.of("Asia/Tokyo"))}")
        rule.onNodeWithText(message).assertDoesNotExist()
    }

    @Test
    fun a500ShowsItsMessageAndAChangedConditionOnceTheServerIsBackClearsIt() {
        // Backend stops first so that this server can bind the same port, and the app's calls then
        // reach it.
        Backend.stop()
        // The "/" context catches every path. Backlog 0 leaves the queue length to the system
        // default.
        val failing = HttpServer.create(InetSocketAddress("127.0.0.1", Backend.port), 0).apply {
            createContext("/") { exchange ->
                val body = """{"code":13,"message":"internal","details":[]}""".toByteArray()
                // The length is given in bytes, so the multibyte-safe size is body.size and not a
                // character count.
                exchange.sendResponseHeaders(500, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        val message = context.getString(R.string.error_message_500)
        try {
            search.openLink("destination=$station")
            rule.waitFor(hasText(message))
        } finally {
            // Stopping with a delay of 0 in finally frees the port even if the wait fails, so
            // Backend.start can bind it again.
            failing.stop(0)
        }
        Backend.start()
        // The new condition, tomorrow in Asia/Tokyo, is searched against the restored backend, and
        // a success must remove the 500 message.
        rule.onNodeWithText("いつでも").performClick()
        rule.onNodeWithText("明日").performClick()
        search.waitForSearchBox(stationName, "${LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(1)}")
        rule.onNodeWithText(message).assertDoesNotExist()
    }

    @Test
    fun theHeartOfAResultCardTogglesTheFavouriteWhenLoggedIn() {
        storeLogin(context)
        // The night plan is marked a favourite before the screen opens, so its heart starts
        // filled.
        runBlocking { Api.client.taldatoAppServiceFavoritePlan("ticket0000005633") }
        search.openLink("destination=$station")
        search.waitForSearchBox(stationName)
        // Each card's heart: the favourite one's tap removes it, the other's adds it.
        search.scrollTo(hasText(aquariumNight))
        // Narrowing to the heart under the night plan's card keeps the match unique when several
        // cards each have a heart.
        val night = hasContentDescription("favorite") and hasAnyAncestor(hasText(aquariumNight))
        rule.onNode(night).performClick()
        val tapped = System.currentTimeMillis()
        rule.waitUntil(10_000) { "ticket0000005633" !in favouriteIds() }
        // The heart followed: a second tap, after the button's one-second cool time, adds it back.
        rule.waitUntil(15_000) { System.currentTimeMillis() - tapped > 1_000 }
        rule.onNode(night).performClick()
        rule.waitUntil(10_000) { "ticket0000005633" in favouriteIds() }
        val pass = SearchDriver.plan("ticket0000011001")
        search.scrollTo(hasText(pass))
        rule.onNode(hasContentDescription("favorite") and hasAnyAncestor(hasText(pass))).performClick()
        // The equality needs favouriteIds in this exact order: the plan added last comes first,
        // ahead of the one added back.
        rule.waitUntil(10_000) { favouriteIds() == listOf("ticket0000011001", "ticket0000005633") }
    }

    // ---- helpers ----

    /** Opens the search box's filters and taps the one the data's searchFilters name [name]. */
    private fun filter(name: String) {
        val filters = SearchDriver.data.getJSONArray("searchFilters")
        // first throws NoSuchElementException if the data has no filter with this name, so a
        // misspelt name fails the test at once.
        val label = (0 until filters.length()).map { filters.getJSONObject(it) }.first { it.getString("name") == name }.getString("displayName")
        rule.onNodeWithContentDescription("絞り込み").performClick()
        rule.onNodeWithText(label).performClick()
    }

    /** Waits for a plan list without area tabs (the discount or wakuwari list) showing [plan]. */
    private fun waitForList(plan: String) = rule.waitUntil(15_000) {
        // Both lists drop the area tabs, so the absence of "すべて" tells them apart from the tabbed
        // result. The plan must also be composed.
        rule.onAllNodes(hasText("すべて")).fetchSemanticsNodes().isEmpty() &&
            rule.onAllNodes(hasText(plan)).fetchSemanticsNodes().isNotEmpty()
    }
}
