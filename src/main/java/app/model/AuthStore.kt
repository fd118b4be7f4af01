/*
 * Keeps the login state in private shared preferences, mirrors its session values into WebView
 * cookies, and builds the intent that opens the OAuth authorization page. saveAuthState writes the
 * three preference keys that loadAuthState reads back. syncCookies reads that state again, so it
 * only reflects what was last saved.
 */
package app.model

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context

import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri

import java.time.Instant

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class AuthStore(context: Context) {

    /**
     * The file name is the package name plus "_preferences", so it is the same file as the app's
     * default preferences.
     */
    private val prefs = context.run { getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE) }

    fun loadAuthState(): LoginState {
        // With no stored JSON this gives a fresh empty AuthState; malformed JSON makes
        // jsonDeserialize throw, and that propagates to the caller.
        val authState = prefs
            .getString("auth_auth_state", null)
            ?.let(AuthState::jsonDeserialize)
            ?: AuthState()
        // Both IDs are null until a state holding them has been saved.
        val msid = prefs.getString("auth_msid", null)
        val accountId = prefs.getString("auth_taldato_id", null)
        return LoginState(authState = authState, msid = msid, accountId = accountId)
    }

    fun syncCookies() {
        val cookieManager = android.webkit.CookieManager.getInstance()
            .also { it.setAcceptCookie(true) }
        // Expired msid cookies are set both without and with the domain attribute, so host-only
        // and domain-wide copies are removed. This must happen before the new values are written,
        // or those would be cleared too.
        cookieManager
            .setCookie("https://www.app.example", "msid=; max-age=0;")
        cookieManager
            .setCookie("https://www.app.example", "msid=; max-age=0; domain=app.example; path=/")
        cookieManager
            .setCookie("https://www.app.example", "asoviewid=; max-age=0; path=/")
        // 180 days
        cookieManager
            .setCookie("https://www.app.example", "msid=${loadAuthState().msid}; max-age=15552000; domain=app.example; path=/")
        // loadAuthState is called again here, so each cookie re-reads preferences.
        cookieManager
            .setCookie("https://www.app.example", "asoviewid=${loadAuthState().accountId}; max-age=15552000; path=/")
    }

    /**
     * commit() writes to disk synchronously, so the state is stored before this method returns.
     */
    @SuppressLint("ApplySharedPref")
    fun saveAuthState(loginState: LoginState) {
        // Putting a null string removes the key, so a later load returns null for it.
        prefs
            .edit()
            .putString("auth_auth_state", loginState.authState.jsonSerializeString())
            .putString("auth_msid", loginState.msid)
            .putString("auth_taldato_id", loginState.accountId)
            .commit()
    }

    companion object AuthRequestBuilder {

        fun createLoginRequest(context: Context): IntentSenderRequest =
            buildAuthIntentRequest(context, emptyMap())

        /**
         * The extra signup parameter is sent to the authorization endpoint, and nothing else
         * changes from login.
         */
        fun createSignupRequest(context: Context): IntentSenderRequest =
            buildAuthIntentRequest(context, mapOf("signup" to "true"))

        private fun buildAuthIntentRequest(context: Context, parameters: Map<String, String>): IntentSenderRequest {
            val config = AuthorizationServiceConfiguration(
                "https://member.app.example/app/v1/authorization".toUri(),
                "https://member.app.example/app/v1/token".toUri()
            )
            // This is an authorization-code request, so the app must exchange the returned code at
            // the token endpoint.
            val request = AuthorizationRequest.Builder(config, "YOUR_CLIENT_ID", ResponseTypeValues.CODE, "app://www.app.example/oauth2redirect/".toUri())
                .setScope("openid profile phone email")
                .setAdditionalParameters(parameters)
                .build()
            // The request code changes each second, so a new PendingIntent is made instead of
            // reusing one from an earlier request.
            val uid = Instant.now().epochSecond.toInt()
            val service = AuthorizationService(context)
            // The intent is taken before dispose runs, and finally still releases the service if
            // building it throws.
            val intent = try {
                service.getAuthorizationRequestIntent(request)
            } finally {
                service.dispose()
            }
            // A mutability flag is required when targeting Android 12 or later.
            val pendingIntent = PendingIntent.getActivity(
                context,
                uid,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )
            return IntentSenderRequest.Builder(pendingIntent.intentSender).setFillInIntent(null).setFlags(0, 0).build()
        }

    }
}
