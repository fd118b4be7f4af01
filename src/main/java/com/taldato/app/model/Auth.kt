/*
 * Persists an AppAuth AuthState plus msid and taldatoId values in the app's shared preferences and
 * copies the two ids into WebView cookies for the site host. Reading loginState rebuilds a
 * LoginState from preferences on every access. Assigning it writes all three values and then calls
 * initCookie, so the cookies are refreshed on each assignment. The companion builds the login and
 * signup authorization requests, which differ only in an extra "signup" parameter, as
 * IntentSenderRequests wrapping a PendingIntent for the AppAuth flow.
 */
package com.taldato.app.model

import android.app.PendingIntent
import android.content.Context
import android.webkit.CookieManager
import androidx.activity.result.IntentSenderRequest
import androidx.core.net.toUri
import com.taldato.app.BuildConfig
import java.time.Instant
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues

class Auth(
    context: Context
) {

    /**
     * Same file name that CurrentLocation opens, so both classes share one preferences file and
     * keep their keys apart by prefix.
     */
    private val preferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * Not cached: each read deserializes the AuthState JSON again, so initCookie's four reads of
     * loginState each parse it anew.
     */
    var loginState: LoginState
        get() {
            // 初回起動時などは null なので、その場合は空の AuthState を使う
            val authState = preferences
                .getString(PREFERENCES_KEY_AUTH_STATE, null)
                ?.let { jsonString -> AuthState.jsonDeserialize(jsonString) }
                ?: AuthState()
            // msid and taldatoId are null when their keys are absent, for example before the first
            // login.
            return LoginState(
                authState = authState,
                msid = preferences.getString(PREFERENCES_KEY_MSID, null),
                taldatoId = preferences.getString(PREFERENCES_KEY_TALDATO_ID, null)
            )
        }
        set(value) {
            // A null msid or taldatoId removes that key. Must precede initCookie, which reads the
            // values back through the getter.
            preferences
                .edit()
                .putString(
                    PREFERENCES_KEY_AUTH_STATE,
                    value.authState.jsonSerializeString()
                )
                .putString(PREFERENCES_KEY_MSID, value.msid)
                .putString(PREFERENCES_KEY_TALDATO_ID, value.taldatoId)
                .commit()
            initCookie()
        }

    /**
     * 認証処理完了後に呼び出す
     * ログイン／サインアップ処理完了時と Auth 初期化時に呼び出すとよい
     */
    fun initCookie() {
        // When an id is null, its cookie is written with an empty value and max-age=0, which
        // expires it, so clearing an id also drops its cookie.
        val cookieManager = CookieManager.getInstance()
        // Turns on cookie storage for the process-wide WebView CookieManager before the two
        // cookies are set.
        cookieManager.setAcceptCookie(true)
        // The domain attribute also sends msid to subdomains of the site's domain; 15552000 seconds
        // is 180 days.
        cookieManager.setCookie(
            "https://${BuildConfig.TALDATO_COM_HOST}",
            "msid=${loginState.msid.orEmpty()}; max-age=${if (loginState.msid == null) 0 else 15552000}; domain=${BuildConfig.TALDATO_COM_HOST.removePrefix("www.")}; path=/"
        )
        // No domain attribute here, so asoviewid is host-only, unlike msid, and is not sent to
        // subdomains.
        cookieManager.setCookie(
            "https://${BuildConfig.TALDATO_COM_HOST}",
            "asoviewid=${loginState.taldatoId.orEmpty()}; max-age=${if (loginState.taldatoId == null) 0 else 15552000}; path=/"
        )
    }

    /**
     * Example keys: PREFERENCES_KEY_MSID is "auth_msid" and PREFERENCES_KEY_AUTH_STATE is
     * "auth_auth_state".
     */
    companion object {

        /**
         * Const templates resolve at compile time; PREFIX must still be declared before its use.
         */
        private const val PREFIX = "auth"
        const val PREFERENCES_KEY_AUTH_STATE = "${PREFIX}_auth_state"
        const val PREFERENCES_KEY_MSID = "${PREFIX}_msid"
        const val PREFERENCES_KEY_TALDATO_ID = "${PREFIX}_taldato_id"

        /**
         * The member-account server: the system property taldato.memberAccount.baseUrl, else the
         * environment variable TALDATO_MEMBER_ACCOUNT_BASE_URL, else https:// + MEMBER_ACCOUNT_HOST.
         */
        private val memberAccountBaseUrl: String
            get() = System.getProperty("taldato.memberAccount.baseUrl")
                ?: System.getenv("TALDATO_MEMBER_ACCOUNT_BASE_URL")
                ?: "https://${BuildConfig.MEMBER_ACCOUNT_HOST}"

        /**
         * ログイン画面を開くリクエストを作る
         */
        fun createLoginRequest(context: Context): IntentSenderRequest {
            // The login request adds no extra parameters.
            return createRequest(
                context = context,
                additionalParameters = emptyMap()
            )
        }

        /**
         * サインアップ画面を開くリクエストを作る
         */
        fun createSignupRequest(context: Context): IntentSenderRequest {
            // Adds signup=true to the authorization request; otherwise it is the same as the login
            // request.
            return createRequest(
                context = context,
                additionalParameters = mapOf("signup" to "true")
            )
        }

        /**
         * Both endpoints hang off memberAccountBaseUrl, which is read again on each call, so a
         * property or environment change takes effect on the next request.
         */
        private fun createRequest(
            context: Context,
            additionalParameters: Map<String, String>
        ): IntentSenderRequest {
            // 基本的に固定値
            val serviceConfig = AuthorizationServiceConfiguration(
                "$memberAccountBaseUrl/app/v1/authorization".toUri(),
                "$memberAccountBaseUrl/app/v1/token".toUri()
            )
            // Authorization-code flow asking for the openid, profile, phone and email scopes, with
            // the extra parameters added to the authorization request.
            val authRequest =
                AuthorizationRequest.Builder(
                    serviceConfig,
                    "YOUR_CLIENT_ID",
                    ResponseTypeValues.CODE,
                    "exampleapp://www.app.example/oauth2redirect/".toUri()
                )
                    .setScope("openid profile phone email")
                    .setAdditionalParameters(additionalParameters)
                    .build()

            // The service is only needed to build the intent, so it is disposed in finally right
            // after, including when building throws.
            val service = AuthorizationService(context)
            val authorizationIntent = try {
                service.getAuthorizationRequestIntent(authRequest)
            } finally {
                service.dispose()
            }
            // The request code is the current epoch second narrowed to Int, so requests made
            // within the same second share a code. FLAG_IMMUTABLE supplies the mutability flag
            // that Android 12 and later require.
            return IntentSenderRequest.Builder(
                PendingIntent.getActivity(
                    context,
                    Instant.now().epochSecond.toInt(),
                    authorizationIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
                .build()
        }
    }
}
