package com.taldato.app.ui.features.mypage

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.taldato.app.di.Api
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginState
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import com.taldato.asoviewapp.models.CreateLoginSessionResponse
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import java.io.File
import java.net.HttpURLConnection
import java.net.ServerSocket
import java.net.URL
import java.nio.file.Files
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory

/**
 * Runs the sign-in stand-in (stubs/signin/signin.py) over https on a free port of this machine and
 * points model/Auth.kt at it (system property taldato.memberAccount.baseUrl). Its self-signed
 * certificate is trusted by this test JVM only (the default https socket factory), so that
 * AppAuth's token exchange reaches it; the app itself is not changed.
 */
object SignIn {
    val port: Int by lazy { ServerSocket(0).use { it.localPort } }
    private val tlsDir: File by lazy { Files.createTempDirectory("signin-tls").toFile() }
    private var process: Process? = null

    fun start(vararg options: String) {
        stop()
        System.setProperty("taldato.memberAccount.baseUrl", "https://127.0.0.1:$port")
        process = ProcessBuilder(
            "python3", "stubs/signin/signin.py", "--port", "$port", "--tls-dir", "$tlsDir", *options
        ).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start()
        // The port opens before the certificate and truststore are written: wait for an answer.
        val deadline = System.currentTimeMillis() + 20_000
        var failure: Throwable? = null
        while (System.currentTimeMillis() < deadline) {
            failure = runCatching { trust(); open(Uri.parse("https://127.0.0.1:$port/")) }.exceptionOrNull() ?: return
            Thread.sleep(100)
        }
        throw IllegalStateException("sign-in stand-in did not start", failure)
    }

    fun stop() {
        process?.run { destroy(); waitFor() }
        process = null
    }

    /** GETs url from the stand-in without following a redirect; answers the redirect's target (or ""). */
    fun open(url: Uri): String {
        val connection = URL(url.toString()).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = false
        try {
            connection.responseCode
            return connection.getHeaderField("Location").orEmpty()
        } finally {
            connection.disconnect()
        }
    }

    private fun trust() {
        val store = KeyStore.getInstance("PKCS12")
        File(tlsDir, "truststore.p12").inputStream().use { store.load(it, "changeit".toCharArray()) }
        val trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers
        val context = SSLContext.getInstance("TLS").apply { init(null, trustManagers, null) }
        HttpsURLConnection.setDefaultSSLSocketFactory(context.socketFactory)
        HttpsURLConnection.setDefaultHostnameVerifier { host, _ -> host == "127.0.0.1" }
    }
}

/** Starts the sign-in stand-in before each test and stops it after. */
class SignInRule(private vararg val options: String) : ExternalResource() {
    override fun before() = SignIn.start(*options)
    override fun after() = SignIn.stop()
}

/**
 * Logs in as a user would: taps [button] (a login or sign-up prompt of the app; or runs [launch]),
 * then plays the browser's and AppAuth's AuthorizationManagementActivity's part: reads the
 * authorization intent the app started, GETs its URL from the sign-in stand-in, and hands the
 * redirect (code and state, or the error) back to the activity as its result; with [cancel] the
 * user closes the browser instead. Answers the authorization URL the app asked for. The token
 * exchange and the rest of the login then run in the app; wait for their outcome on the screen.
 */
fun login(
    rule: AndroidComposeTestRule<*, out ComponentActivity>,
    button: String = "ログイン",
    cancel: Boolean = false,
    launch: () -> Unit = { rule.onNodeWithText(button).performClick() },
): Uri {
    val activity = rule.activity
    registerBrowser(activity)
    val before = shadowOf(activity).lastIntentSenderRequest
    launch()
    rule.waitForIdle()
    val sent = shadowOf(activity).lastIntentSenderRequest
    check(sent != null && sent !== before) { "the app launched no login" }
    val started = shadowOf((sent.intentSender as RoboIntentSender).pendingIntent).savedIntent
    val request = AuthorizationRequest.jsonDeserialize(started.getStringExtra("authRequest")!!)
    @Suppress("DEPRECATION")
    val authorizationUri = started.getParcelableExtra<Intent>("authIntent")!!.data!!
    val (code, data) = if (cancel) {
        Activity.RESULT_CANCELED to AuthorizationException.GeneralErrors.USER_CANCELED_AUTH_FLOW.toIntent()
    } else {
        val redirect = Uri.parse(SignIn.open(authorizationUri))
        val answer = if (redirect.getQueryParameter("error") != null) {
            AuthorizationException.fromOAuthRedirect(redirect).toIntent()
        } else {
            AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
        }
        Activity.RESULT_OK to answer.setData(redirect)
    }
    rule.runOnUiThread { shadowOf(activity).callOnActivityResult(sent.requestCode, code, data) }
    return authorizationUri
}

/** A browser app for AppAuth's BrowserSelector to find (none is installed under Robolectric). */
private fun registerBrowser(context: Context) {
    val browser = ComponentName("org.example.browser", "org.example.browser.BrowserActivity")
    val packageManager = shadowOf(context.packageManager)
    if (context.packageManager.getInstalledPackages(0).any { it.packageName == browser.packageName }) return
    packageManager.installPackage(PackageInfo().apply {
        packageName = browser.packageName
        @Suppress("DEPRECATION")
        signatures = arrayOf(Signature(byteArrayOf(1, 2, 3)))
        applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
    })
    packageManager.addActivityIfNotPresent(browser)
    packageManager.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
        addCategory(Intent.CATEGORY_DEFAULT)
        addCategory(Intent.CATEGORY_BROWSABLE)
        addDataScheme("http")
        addDataScheme("https")
    })
}

/**
 * Stores a login as the program does after signing in: a login session on the backend stand-in and
 * the authorized AppAuth state with its msid and id. Returns the session.
 */
fun storeLogin(context: Context): CreateLoginSessionResponse {
    val session = runBlocking {
        Api.client.taldatoAppServiceCreateLoginSession(CreateLoginSessionRequest(accessToken = "test-token", tokenType = "Bearer"))
    }
    val signInBaseUrl = "https://127.0.0.1:${SignIn.port}"
    val configuration = AuthorizationServiceConfiguration(
        Uri.parse("$signInBaseUrl/app/v1/authorization"), Uri.parse("$signInBaseUrl/app/v1/token")
    )
    val request = AuthorizationRequest.Builder(
        configuration, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, Uri.parse("exampleapp://www.app.example/oauth2redirect/")
    ).build()
    val response = AuthorizationResponse.Builder(request).setAuthorizationCode("code").build()
    val token = TokenResponse.Builder(response.createTokenExchangeRequest()).setAccessToken("test-token").setTokenType("Bearer").build()
    Auth(context).loginState = LoginState(AuthState(response, token, null), session.msid, session.taldatoId)
    return session
}
