/*
 * Opens the search route from the Top screen and from the search link, then checks each input it
 * offers against the backend's data. The inputs covered are the search history, popular items, the
 * destination tree, keyword suggestions, current location, the calendar and the people counters.
 * SearchDriver opens the app and waits for the search box to show a condition. The tests then
 * drive the inputs and wait until the box shows the new condition, which means the results have
 * been searched again. The last tests pin the other link arguments and the counters' upper limits.
 */
package com.taldato.app.ui.features.search

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.BackendRule
import com.taldato.app.data.source.DefaultAppRepository
import com.taldato.app.model.SearchCondition
import com.taldato.app.model.SearchedCondition
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/** The search route as the nav graph opens it (Top's "検索", the search link), its inputs and their rules. */
@RunWith(RobolectricTestRunner::class)
class SearchRouteTest {
    /**
     * Order 0 wraps the compose rule, so the backend outlives every activity the driver opens.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createEmptyComposeRule()

    private val search = SearchDriver(rule)

    @After
    fun close() = search.close()
    private val context: Context = ApplicationProvider.getApplicationContext()

    // Places, leisures and areas of stubs/backend/data.json, and their display names.
    private val yokohama = "area:are0140100"
    private val amusement = "genre:act0100"
    private val yokohamaName = SearchDriver.place(yokohama)
    private val amusementName = SearchDriver.leisure(amusement)
    private val kanto = SearchDriver.place("region:rgn03")
    private val tokyo = SearchDriver.place("prefecture:prf130000")

    @Test
    fun topsSearchShowsHistoryPopularItemsAndTheDestinationTree() {
        runBlocking {
            // The condition is saved straight through the repository before the app opens, so
            // history is already present when the input first loads.
            DefaultAppRepository(context).saveSearchedCondition(
                SearchedCondition(condition(destination = yokohama, leisure = amusement), yokohamaName, amusementName)
            )
        }
        search.openFromTop()
        // A history entry shows the saved place name and leisure name, joined by " / ".
        rule.waitFor(hasText("$yokohamaName / $amusementName"))
        rule.onNodeWithText("検索履歴").assertExists()
        // Popular places and leisures, most plans first, and the trees of the faceted navigation.
        rule.waitFor(hasText(tokyo))
        search.scrollTo(hasText("人気のカテゴリ"))
        rule.waitFor(hasText(SearchDriver.leisure("genre:act0101")))
        // A region's label ends in "（" and a count, so a substring match finds it. Tapping it
        // expands the region to show its prefectures.
        search.scrollTo(hasText("$kanto（", substring = true)).performClick()
        search.scrollTo(hasText("$tokyo（", substring = true))
        // The region's "すべて" entry searches the whole region, and since no leisure was picked,
        // every leisure.
        search.scrollTo(hasText("${kanto}すべて")).performClick()
        search.waitForSearchBox(kanto, "すべてのレジャー")
    }

    @Test
    fun typedKeywordsSuggestPlacesAndPickingOneSearchesForIt() {
        search.openFromTop()
        rule.onNode(hasSetTextAction()).performTextInput(yokohamaName)
        // A place's suggestion names its region and prefecture under it.
        val guide = "$kanto｜${SearchDriver.place("prefecture:prf140000")}"
        rule.waitFor(hasText(guide))
        rule.onNodeWithText(guide).performClick()
        search.waitForSearchBox(yokohamaName)
    }

    @Test
    fun currentLocationSearchesAroundTheDevicePosition() {
        // Robolectric's shadow grants the permissions directly, so no permission prompt is shown.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = context.getSystemService(LocationManager::class.java)
        // The fix is stamped with the current time, and GPS is the provider whose last location is
        // set.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 26.5   // Onna, Okinawa, beside base0000110
            longitude = 127.85
            time = System.currentTimeMillis()
        })
        search.openFromTop()
        rule.onNodeWithText("現在地周辺").performClick()
        search.waitForSearchBox("現在地周辺")
        // The areas come nearest first: Okinawa's before Tokyo's (the app's default position).
        rule.waitFor(search.only("検索結果"))
        // The check is on the first base only, because the nearest area comes first.
        assertEquals(SearchDriver.base("base0000110"), search.firstBase())
    }

    @Test
    fun aPastSearchFromTheHistoryRunsItAgain() {
        // The link search with two adults is what gets stored in the history.
        val scenario = search.openLink("destination=$yokohama&adultQuantity=2")
        search.waitForSearchBox(yokohamaName, "大人2・子供0")
        rule.onNode(androidx.compose.ui.test.hasContentDescription("戻る")).performClick()
        rule.waitFor(hasText("検索"))
        rule.onNodeWithText("検索").performClick()
        rule.waitFor(hasText("$yokohamaName / すべてのレジャー"))
        // The adult count is inside a merged chip, so the node is found in the unmerged tree.
        rule.onNodeWithText("大人2", useUnmergedTree = true).assertExists()
        rule.waitFor(hasText(tokyo)) // the input has loaded (popular places), as a user sees it
        // Tapping the history entry runs its full condition again, people included, and not just
        // its place and leisure.
        rule.onNodeWithText("$yokohamaName / すべてのレジャー").performClick()
        search.waitForSearchBox(yokohamaName, "大人2・子供0")
        // The scenario is closed here because this test keeps the one it opened.
        scenario.close()
    }

    @Test
    fun theDateChipOpensTheCalendarWithTheApisHolidaysAndAPickedDateRefreshesResults() {
        val today = LocalDate.now(ZoneId.of("Asia/Tokyo"))
        val holidays = SearchDriver.data.getJSONArray("holidays").let { a -> (0 until a.length()).map { LocalDate.parse(a.getJSONObject(it).getString("date")) } }
        // A weekday holiday in the calendar's six months, and a plain weekday of its month.
        val holiday = holidays.first {
            it.isAfter(today) && !YearMonth.from(it).isAfter(YearMonth.from(today).plusMonths(5)) &&
                it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY
        }
        // The next weekday after the holiday that isn't a holiday must fall in the same month. A
        // holiday on the last Friday of a month, say, hits error because the next Monday is in the
        // next month.
        val weekday = generateSequence(holiday.plusDays(1)) { it.plusDays(1) }.first {
            it !in holidays && it.dayOfWeek in DayOfWeek.MONDAY..DayOfWeek.FRIDAY
        }.takeIf { it.month == holiday.month } ?: error("no plain weekday after $holiday in its month")

        search.openLink("destination=$yokohama")
        search.waitForSearchBox(yokohamaName, "いつでも")
        rule.onNodeWithText("いつでも").performClick()
        rule.waitFor(hasText("日付で検索"))
        val month = search.scrollTo(hasText("${holiday.year}年${holiday.monthValue}月"))
        val monthTop = month.fetchSemanticsNode().boundsInRoot.top
        // A day number appears in every month shown, so the nearest node below the month header is
        // the one that belongs to that month.
        fun day(date: LocalDate) = rule.onAllNodes(search.only("${date.dayOfMonth}")).fetchSemanticsNodes()
            .filter { it.boundsInRoot.top > monthTop }.minBy { it.boundsInRoot.top }
            .let { node -> rule.onNode(search.byId(node.id)) }
        // Holidays from the API are drawn in the theme's red, and plain weekdays in the primary
        // label colour.
        assertEquals(DefaultSystem.Light.red, search.textColor(day(holiday)))
        assertEquals(LabelColor.Light.primary, search.textColor(day(weekday)))
        day(holiday).performClick()
        search.waitForSearchBox(yokohamaName, holiday.toString())
    }

    @Test
    fun thePeopleChipOpensTheCountersAndConfirmingRefreshesResults() {
        search.openLink("destination=$yokohama")
        search.waitForSearchBox(yokohamaName, "人数未定")
        rule.onNodeWithText("人数未定").performClick()
        rule.waitFor(hasText("人数"))
        // 1 adult and no children to start: both − are disabled at their limits.
        val buttons = search.peopleButtons()
        buttons[1].assertIsNotEnabled()
        buttons[3].assertIsNotEnabled()
        buttons[4].performClick()
        rule.waitFor(hasText("お子様の年齢（最年少）"))
        // Tapping the age, which starts at 0, opens the choices, and picking 6 sets the youngest
        // child's age.
        rule.onNodeWithText("0歳").performClick()
        rule.onNodeWithText("6歳").performClick()
        buttons[2].performClick()
        rule.onNodeWithText("検索").performClick()
        search.waitForSearchBox(yokohamaName, "大人2・子供1")
        // Opened again, the input shows the condition searched, the youngest child's age included.
        rule.onNodeWithText("大人2・子供1").performClick()
        rule.waitFor(hasText("6歳"))
        // The counters now read 2 adults and 1 child.
        rule.onNodeWithText("2").assertExists()
        rule.onNodeWithText("1").assertExists()
    }

    @Test
    fun backFromAnInputReturnsToTheResultsAndFromTheFullDestinationInputLeavesSearch() {
        val scenario = search.openFromTop()
        // Back from the input that Top opened leaves search entirely, so the destination input's
        // "現在地周辺" is gone.
        search.pressBack(scenario)
        rule.waitFor(hasText("検索"))
        rule.onNodeWithText("現在地周辺").assertDoesNotExist()

        rule.onNodeWithText("検索").performClick()
        rule.waitFor(hasText(tokyo))
        rule.onNodeWithText(tokyo).performClick()
        search.waitForSearchBox(tokyo, "いつでも")
        // Tapping the destination in the search box opens the full destination input again. Back
        // from there returns to the results and does not leave search.
        rule.onNodeWithText(tokyo).performClick()
        rule.waitFor(hasText("現在地周辺"))
        search.pressBack(scenario)
        search.waitForSearchBox(tokyo, "いつでも")
        rule.onNodeWithText("いつでも").performClick()
        rule.waitFor(hasText("日付で検索"))
        search.pressBack(scenario)
        search.waitForSearchBox(tokyo, "いつでも")
    }

    @Test
    fun theSearchLinkOpensResultsForItsDestinationLeisureDateAndPeople() {
        val date = LocalDate.now(ZoneId.of("Asia/Tokyo")).plusDays(1)
        search.openLink("destination=$yokohama&leisure=$amusement&experienceDate=$date&adultQuantity=2&childQuantity=1&minimumAge=6")
        // Every link argument shows in the box: place, leisure, date and people.
        search.waitForSearchBox(yokohamaName, amusementName, "$date", "大人2・子供1")
        search.scrollTo(search.only(SearchDriver.base("base0000104")))
    }

    // ---- rules the inputs rest on ----

    @Test
    fun theLinksIdAndTypeArgumentsNameTheDestinationAndLeisure() {
        // The ID and type pairs give the same condition as the combined "type:id" form used in the
        // other links.
        search.openLink("destinationId=are0140100&destinationType=area&leisureId=act0100&leisureType=genre")
        search.waitForSearchBox(yokohamaName, amusementName)
    }

    @Test
    fun countersStopAtTheirUpperLimits() {
        search.openLink("destination=$yokohama&adultQuantity=99&childQuantity=99&minimumAge=17")
        rule.waitFor(hasText("大人99・子供99"))
        rule.onNodeWithText("大人99・子供99").performClick()
        rule.waitFor(hasText("人数"))
        val buttons = search.peopleButtons()
        // At 99 adults and 99 children, both plus buttons are disabled.
        buttons[2].assertIsNotEnabled()
        buttons[4].assertIsNotEnabled()
        buttons[1].performClick()
        // A single minus from the limit gives 98, and the adult plus comes back on.
        rule.waitFor(hasText("98"))
        buttons[2].assertIsEnabled()
    }

    /**
     * Only the third and fourth positional arguments are set, as destination and leisure. Every
     * other field is null.
     */
    private fun condition(destination: String? = null, leisure: String? = null) =
        SearchCondition(null, null, destination, leisure, null, null, null, null, null)
}
