/*
 * Robolectric test of analytics seen through MainActivity: opening My Page must log a screen_view
 * for it, and logging in and out must set and clear the member's user id in the FirebaseAnalytics
 * and Braze recorders. The rules run backend, then SignInRule, then the compose rule, so the
 * server and sign-in are ready before the activity starts.
 */
package com.taldato.app.ui.util

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics
import com.taldato.app.BackendRule
import com.taldato.app.ui.MainActivity
import com.taldato.app.ui.features.mypage.SignInRule
import com.taldato.app.ui.features.mypage.login
import com.taldato.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Screen views and the member's user id, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val signIn = SignInRule()

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun aScreenLogsItsViewAndTheUserIdIsSetAtLoginAndClearedAtLogout() {
        val analytics = FirebaseAnalytics.getInstance(rule.activity)
        val braze = Braze.getInstance(rule.activity)
        // The recorders live as long as the test JVM: start from no user.
        analytics.setUserId(null)
        braze.changeUser(null)
        // Only events after this index are checked, since earlier tests' events stay in the log.
        val before = analytics.loggedEvents.size
        rule.waitFor(hasText("マイページ"))
        rule.onNodeWithText("マイページ", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("ログイン"))
        // The screen_name parameter must equal the My Page tab label.
        assertTrue(analytics.loggedEvents.drop(before).any { it.name == "screen_view" && it.params?.getString("screen_name") == "マイページ" })

        login(rule)
        rule.waitFor(hasText("たびのすけさま"))
        // Both recorders get the same member id, 1000001, from the backend's login.
        assertEquals("1000001", analytics.currentUserId)
        assertEquals("1000001", braze.currentUserId)

        rule.onNodeWithText("ログアウト").performScrollTo().performClick()
        rule.waitFor(hasText("ログイン"))
        // After logout only the Firebase id is checked to be cleared.
        assertNull(analytics.currentUserId)
    }
}
