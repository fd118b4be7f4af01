/*
 * Launches MainActivity on a 360×740 dp screen and drives its Top screen by taps, scrolls and
 * waits against the backend's data. An outer rule picks how the Backend is set up from the running
 * test's method name before the activity starts: onboarding with location granted, connection
 * failure, logged in, or a BackendRule otherwise. Helpers find the pager's lazy lists, wait for a
 * plan in any tab, and read pixels to tell whether the favourite heart is drawn red. The tests
 * cover onboarding, paging and refresh of the tag tabs, navigation to search, item, map and
 * announcement, and favourite toggling. They also check the error content.
 */
package com.taldato.app.ui.features.top

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.test.core.app.ApplicationProvider
import com.braze.Braze
import com.taldato.app.Backend
import com.taldato.app.BackendRule
import com.taldato.app.model.Onboard
import com.taldato.app.ui.MainActivity
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.mypage.storeLogin
import com.taldato.app.ui.features.search.SearchDriver
import com.taldato.app.favouriteIds
import com.taldato.app.loadedUrl
import com.taldato.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.TestRule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Top screen (start destination) of MainActivity, driven as a user would, on the backend stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class TopTest {
    /**
     * The getter reads the application context on each use, so it also works inside the rule's
     * before(), ahead of the activity.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The stand-in per test: first start (onboarding), offline (stopped), logged in, or the usual. */
    @get:Rule(order = 0)
    val backend = TestRule { base, description ->
        when (description.methodName) {
            "onboardingOnFirstStartStoresTheFlagsWithTheBottomBarHidden" -> object : ExternalResource() {
                // Location granted as after the permission prompts, so both explainers show.
                override fun before() {
                    shadowOf(app).grantPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                    // The onboarding test does not call onboarded, so both flags start unset.
                    Backend.start()
                }
                override fun after() = Backend.stop()
            }
            "apiErrorShowsErrorContentInPlaceOfTheLists" -> object : ExternalResource() {
                override fun before() {
                    // Starting and then stopping leaves no server behind. This case has no after
                    // because nothing is left running.
                    Backend.start()
                    Backend.stop()
                    onboarded()
                }
            }
            "planCardHeartTogglesTheFavouriteWhenLoggedIn", "aFailedFavouriteCallPutsTheHeartBack" -> object : ExternalResource() {
                override fun before() {
                    Backend.start()
                    onboarded()
                    // Login is stored on top of onboarded, so the cards show hearts that can be
                    // tapped.
                    storeLogin(app)
                }
                override fun after() = Backend.stop()
            }
            else -> BackendRule()
        }.apply(base, description)
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * This is the plan ticket0000005632, the first card of the first tab. Waiting for it signals
     * that Top has loaded.
     */
    private val aquarium = "【当日入場OK】東京ベイ水族館 入館チケット"

    /** The tabs' lists of locations and plans (the pager composes more than the shown one). */
    private fun lists() = rule.onAllNodes(
        hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
    )

    /** The first tab's list. */
    private fun list() = lists().onFirst()

    /** Waits until one of the tabs' lists scrolls to [plan]. */
    private fun waitForPlanInATab(plan: String) = rule.waitUntil(15_000) {
        (0 until lists().fetchSemanticsNodes().size).any { runCatching { lists()[it].performScrollToNode(hasText(plan)) }.isSuccess }
    }


    /**
     * The tab label is searched in the unmerged tree, because the bottom bar's items merge their
     * text.
     */
    private fun bottomBarShown() = rule.onAllNodes(hasText("ホーム"), true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun onboardingOnFirstStartStoresTheFlagsWithTheBottomBarHidden() {
        rule.waitFor(hasText("近くの店舗のお得情報が届く"))
        assertTrue(!bottomBarShown())
        rule.onNodeWithText("次へ").performClick()
        // With a location permission held, the background location explainer follows.
        rule.waitFor(hasText("現在地近くのお得な情報をpush通知で受け取れる"))
        assertTrue(!bottomBarShown())
        // The location flag is stored as soon as its explainer is passed, before the second
        // explainer is left.
        assertTrue(Onboard(app).checkedPermissionLocation)
        rule.onNodeWithText("次へ").performClick()
        rule.waitFor(hasText(aquarium))
        assertTrue(Onboard(app).checkedPermissionBackGroundLocation)
        assertTrue(bottomBarShown())
        assertTrue(Braze.getInstance(app).isLocationInitialized)
    }

    @Test
    fun searchButtonOpensTheDestinationInput() {
        rule.waitFor(hasText("検索"))
        rule.onNodeWithText("検索").performClick()
        rule.waitFor(hasText("現在地周辺"))
    }

    @Test
    fun popularLeisureOpensSearchResultsForIt() {
        rule.waitFor(hasText("カヤック"))
        rule.onNodeWithText("カヤック").performClick()
        SearchDriver(rule).waitForSearchBox("カヤック")
    }

    @Test
    fun tabsLoadTheirTagAndTheListPagesAndPullsToRefresh() {
        rule.waitFor(hasText(aquarium))
        // The first page: five locations in 18 rows, then the loader (row 18), which asks for the
        // next page (pageToken) and so adds Kyoto's rows after it.
        list().performScrollToIndex(18)
        // Index 20 exists only once the next page's rows have been added after the loader.
        rule.waitUntil(15_000) { runCatching { list().performScrollToIndex(20) }.isSuccess }
        rule.waitFor(hasText("京都府｜嵐山・嵯峨野のあそびを探す"))
        // Pull-to-refresh asks for the first page again, which replaces the list.
        list().performScrollToIndex(0)
        list().performTouchInput { swipeDown() }
        // Refresh replaces the list with the first page alone, so index 20 stops existing.
        rule.waitUntil(15_000) { runCatching { list().performScrollToIndex(20) }.isFailure }
        list().performScrollToIndex(0)
        rule.waitFor(hasText(aquarium))
        // A second check after the list settles makes sure the next page did not load again on its
        // own.
        assertTrue(runCatching { list().performScrollToIndex(20) }.isFailure)
        // Another tab loads its own tag's plans.
        list().performScrollToIndex(1)
        rule.onNodeWithText("子供と一緒に").performClick()
        waitForPlanInATab("親子で江戸切子 小鉢づくり")
    }

    @Test
    fun aTabSwitchDuringALoadFillsEachTabWithoutAnError() {
        rule.waitFor(hasText(aquarium))
        list().performScrollToIndex(1)
        // The first tab switch's load is still unanswered when the second switch stops it.
        Backend.pause()
        rule.onNodeWithText("子供と一緒に").performClick()
        rule.onNodeWithText("自然を満喫").performClick()
        Backend.resume()
        // Every tab is checked after the loads resume, each for a plan of its own tag.
        for ((tab, plan) in listOf("自然を満喫" to "多摩川ラフティング 半日コース", "子供と一緒に" to "横浜みなと遊園地 1日フリーパス")) {
            rule.onNodeWithText(tab).performClick()
            waitForPlanInATab(plan)
        }
        // A stopped load must not show up as the connection error.
        rule.onNodeWithText("インターネットに接続されていません。通信環境をご確認ください。").assertDoesNotExist()
    }

    @Test
    fun exploreLocationOpensSearchResultsForThatDestination() {
        rule.waitFor(hasText(aquarium))
        val explore = hasText("東京都｜丸の内・東京駅のあそびを探す")
        // The explore row sits below the plans, so it has to be scrolled into view inside the list
        // first.
        list().performScrollToNode(explore)
        rule.onNode(explore).performClick()
        SearchDriver(rule).waitForSearchBox("丸の内・東京駅")
    }

    @Test
    fun planCardOpensTheItemPage() {
        rule.waitFor(hasText(aquarium))
        // Scrolled off the top, the announcements give way to the cards.
        list().performScrollToIndex(1)
        rule.onNodeWithText(aquarium).performClick()
        // The card opens a page rather than a screen, so the test polls the activity's loaded URL.
        rule.waitUntil(15_000) { rule.activity.loadedUrl() != null }
        assertEquals("https://www.leisure.example/item/ticket/ticket0000005632/", rule.activity.loadedUrl())
    }

    /**
     * The matcher picks the heart inside the aquarium card, which keeps it unique among the cards'
     * hearts.
     */
    private val heart = hasContentDescription("favorite") and hasAnyAncestor(hasText(aquarium))

    /** Whether the aquarium card's heart is drawn filled in the app's red (a favourite) rather than as a white outline. */
    private fun heartIsRed(): Boolean {
        val bounds = rule.onNode(heart).fetchSemanticsNode().boundsInWindow
        val view = rule.activity.window.decorView
        // NATIVE graphics mode on the tests that use this gives real pixels from view.draw.
        val screen = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(screen)) }
        // The bounds are clamped to the view, so a heart partly off screen is not read outside the
        // bitmap.
        val xs = bounds.left.toInt().coerceAtLeast(0) until bounds.right.toInt().coerceAtMost(view.width)
        val ys = bounds.top.toInt().coerceAtLeast(0) until bounds.bottom.toInt().coerceAtMost(view.height)
        // Only exact matches of the theme red count. A 24×24 heart checks 576 pixels, and more
        // than 20 red ones mean the heart is filled.
        return xs.sumOf { x -> ys.count { y -> screen.getPixel(x, y) == DefaultSystem.Light.red.toArgb() } } > 20
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun planCardHeartTogglesTheFavouriteWhenLoggedIn() {
        rule.waitFor(hasText(aquarium))
        list().performScrollToIndex(1)
        rule.waitFor(hasContentDescription("favorite"))
        rule.onNode(heart).performClick()
        val tapped = System.currentTimeMillis()
        // Both the drawn heart and the backend's favourites have to agree before the test goes on.
        rule.waitUntil(15_000) { heartIsRed() && "ticket0000005632" in favouriteIds() }
        // The button takes a second tap only after its one-second cool time (Debounce), as a user's.
        rule.waitUntil(15_000) { System.currentTimeMillis() - tapped > 1_000 }
        rule.onNode(heart).performClick()
        // The second tap must empty the heart and remove the plan from the backend's favourites.
        rule.waitUntil(15_000) { !heartIsRed() && "ticket0000005632" !in favouriteIds() }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFailedFavouriteCallPutsTheHeartBack() {
        rule.waitFor(hasText(aquarium))
        list().performScrollToIndex(1)
        rule.waitFor(hasContentDescription("favorite"))
        Backend.endLoginSession()
        // Red at once while the call is under way; answered 401, the heart goes back as it was.
        Backend.pause()
        rule.onNode(heart).performClick()
        // The heart turns red while the response is held, which shows the change is made before
        // the call returns.
        rule.waitUntil(15_000) { heartIsRed() }
        Backend.resume()
        rule.waitUntil(15_000) { !heartIsRed() }
    }

    @Test
    fun announcementOpensItsScreenAndBackClosesIt() {
        rule.waitFor(hasText("年末年始の営業について"))
        rule.onNodeWithText("年末年始の営業について").performClick()
        rule.waitFor(hasText("12月29日〜1月3日はお問い合わせ窓口をお休みします。"))
        assertTrue(!bottomBarShown())
        // Back is tried two ways: the screen's own Back button here, and the system back
        // dispatcher below.
        rule.onNodeWithContentDescription("Back").performClick()
        rule.waitFor(hasText(aquarium))
        rule.onNodeWithText("年末年始の営業について").performClick()
        rule.waitFor(hasText("12月29日〜1月3日はお問い合わせ窓口をお休みします。"))
        // Calling onBackPressed on the UI thread acts as the system back key does.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitFor(hasText(aquarium))
        assertTrue(bottomBarShown())
    }

    @Test
    fun mapButtonOpensTheMapPage() {
        rule.waitFor(hasText(aquarium))
        list().performScrollToIndex(1)
        rule.onNodeWithText("地図").performClick()
        rule.waitUntil(15_000) { rule.activity.loadedUrl() != null }
        assertEquals("https://www.leisure.example/search/map/", rule.activity.loadedUrl())
    }

    @Test
    fun apiErrorShowsErrorContentInPlaceOfTheLists() {
        // The stand-in is stopped: the Top calls fail to connect.
        rule.waitFor(hasText("インターネットに接続されていません。通信環境をご確認ください。"))
        // The error content takes the lists' place, so both the map button and the popular
        // leisures are missing.
        rule.onNodeWithText("地図").assertDoesNotExist()
        rule.onNodeWithText("カヤック").assertDoesNotExist()
    }

    /**
     * Both flags are set as the onboarding test's flow leaves them, with location and background
     * location already checked.
     */
    private fun onboarded() = Onboard(app).run {
        checkedPermissionLocation = true
        checkedPermissionBackGroundLocation = true
    }
}
