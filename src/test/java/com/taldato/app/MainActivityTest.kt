/*
 * Starts MainActivity against the test backend and checks that the first screen loads plans and
 * announcements, shows all five bottom bar labels, and that tapping one label opens its screen.
 */
package com.taldato.app

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.taldato.app.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Order 0 starts the backend before the activity rule launches the app and stops it only after
     * the app has gone.
     */
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTopWithTheBottomBarAndSwitchesTabs() {
        // Waiting for this label first makes sure the first screen has been composed before any
        // content is looked for.
        rule.waitFor(hasText("検索"))
        // The first tag's plans and the announcements come from the backend stand-in's data.
        rule.waitFor(hasText("【当日入場OK】東京ベイ水族館 入館チケット"))
        rule.waitFor(hasText("年末年始の営業について"))
        listOf("ホーム", "気になる", "予約履歴", "キャンペーン", "マイページ").forEach {
            rule.onNodeWithText(it, useUnmergedTree = true).assertExists()
        }
        rule.onNodeWithText("キャンペーン", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("キャンペーン・特集"))
    }
}
