package com.taldato.app.ui.features.mypage

import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import coil.Coil
import coil.ImageLoader
import coil.decode.DataSource
import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.request.SuccessResult
import com.braze.Braze
import com.taldato.app.BackendRule
import com.taldato.app.ui.MainActivity
import com.taldato.app.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class MyPageTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val signIn = SignInRule()

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun openMyPage() {
        rule.waitFor(hasText("マイページ"))
        rule.onNodeWithText("マイページ", useUnmergedTree = true).performClick()
        rule.waitFor(hasText("ログイン"))
    }

    @Test
    fun logInFromMyPageShowsTheMember() {
        val images = mutableListOf<Any>()
        Coil.setImageLoader(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components {
            add(Interceptor { chain ->
                images += chain.request.data
                SuccessResult(ColorDrawable(0), chain.request, DataSource.MEMORY)
            })
        }.build())
        openMyPage()
        login(rule)
        rule.waitFor(hasText("たびのすけさま"))
        rule.onNodeWithText("1,300").assertExists()
        assertEquals("1000001", Braze.getInstance(rule.activity).currentUserId)
        println("IMAGES $images")
        ShadowLog.getLogs().filter { it.tag.startsWith("FA") }.forEach { println("LOG ${it.tag} ${it.msg}") }
    }
}
