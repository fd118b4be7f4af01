package com.taldato.app.ui.features.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.taldato.app.BackendRule
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class WebViewTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun View.webView(): WebView? = when (this) {
        is WebView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
        else -> null
    }

    @Test
    fun explore() {
        ShadowLog.stream = System.out
        rule.waitFor(hasText("検索"))
        rule.onNodeWithText("キャンペーン", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("冬の温泉特集"))
        rule.onNodeWithText("冬の温泉特集").performClick()
        rule.waitUntil { rule.activity.window.decorView.webView() != null }
        val web = rule.activity.window.decorView.webView()!!
        println("LOADED " + shadowOf(web).lastLoadedUrl + " progress=" + web.progress)
        println("NEXT " + shadowOf(rule.activity).nextStartedActivity)
    }
}
