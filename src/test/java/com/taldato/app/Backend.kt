package com.taldato.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ApplicationProvider
import com.taldato.app.di.Api
import com.taldato.app.model.Onboard
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.Socket
import java.net.URL

/**
 * Runs the backend stand-in (stubs/backend/server.py) on a free port of this machine for the tests
 * and points the app's API client at it. The client reads its base URL once per test JVM, so the
 * port stays the same and start() restarts the server (fresh state, other options) on it.
 */
object Backend {
    val port: Int by lazy { ServerSocket(0).use { it.localPort } }
    private var process: Process? = null

    fun start(vararg options: String) {
        stop()
        System.setProperty("taldato.api.baseUrl", "http://127.0.0.1:$port")
        process = ProcessBuilder("python3", "stubs/backend/server.py", "--port", "$port", *options)
            .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) return
            Thread.sleep(50)
        }
        error("backend stand-in did not start")
    }

    /** Ends the app's login session on the server (POST /v1/logout with the app's session cookie), as another device's logout does. */
    fun endLoginSession() = (URL("http://127.0.0.1:$port/v1/logout").openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Cookie", CookieManager.getInstance().getCookie("http://127.0.0.1:$port/"))
        outputStream.use { it.write("{}".toByteArray()) }
        check(responseCode == 200)
    }

    /** Holds the stand-in's process (SIGSTOP): calls wait unanswered until [resume]. */
    fun pause() = signal("-STOP")

    fun resume() = signal("-CONT")

    private fun signal(name: String) = check(ProcessBuilder("kill", name, "${process!!.pid()}").start().waitFor() == 0)

    fun stop() {
        process?.run { destroyForcibly(); waitFor() }
        process = null
    }
}

/**
 * Starts the backend stand-in before the app and stops it after; with onboarded, the location
 * onboarding counts as done, as after a user's first start.
 */
class BackendRule(private vararg val options: String, private val onboarded: Boolean = true) : ExternalResource() {
    override fun before() {
        Backend.start(*options)
        if (onboarded) {
            Onboard(ApplicationProvider.getApplicationContext()).run {
                checkedPermissionLocation = true
                checkedPermissionBackGroundLocation = true
            }
        }
    }

    override fun after() = Backend.stop()
}

/** Waits (driving the app's main thread) until a node matches. */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 15_000) =
    waitUntil(timeoutMillis) { onAllNodes(matcher, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }

/** The plan ids the logged-in member's favourites list on the backend (the app's session cookie), newest first. */
fun favouriteIds(): List<String> =
    runBlocking { Api.client.taldatoAppServiceListFavoritePlans(pageSize = 100).plans.map { it.name } }

/** The web view in this view's tree (the app's embedded page), or null. */
fun View.webView(): WebView? = when (this) {
    is WebView -> this
    is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).webView() }
    else -> null
}

/** The URL the activity's web view last loaded, or null while none is shown. */
fun Activity.loadedUrl(): String? = window.decorView.webView()?.let { shadowOf(it).lastLoadedUrl }
