package com.taldato.app.data.source

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.CookieManager

import androidx.activity.result.ActivityResult

import com.taldato.app.BuildConfig
import com.taldato.app.data.Result
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginState
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.memberNumber
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import com.taldato.asoviewapp.models.CreateLoginSessionResponse
import com.taldato.asoviewapp.models.LogoutRequest
import com.taldato.asoviewapp.models.Member
import com.braze.Braze
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex

import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService

class DefaultMemberRepository(
    private val taldatoAppServiceApi: TaldatoAppServiceApi,
    private val appRepository: AppRepository,
    private val context: Context,
    private val viewedHistoryRepository: ViewedHistoryRepository,
) : MemberRepository {
    /**
     * Stays Logout until initLoginStatus or login finds a stored session.
     */
    private val loginStatus = MutableStateFlow<LoginStatus>(LoginStatus.Logout)
    private val unreadMessages = MutableStateFlow(0L)
    private val mutex = Mutex()

    override suspend fun getMember(readMask: String?): Result<Member> =
        appRepository.api {
            taldatoAppServiceApi.taldatoAppServiceGetMember("me", readMask ?: "*").also {
                // Every successful fetch overwrites the unread count that observers see.
                unreadMessages.value = it.unreadMessageCount.toLong()
            }
        }

    private suspend fun createLoginSession(request: CreateLoginSessionRequest): Result<CreateLoginSessionResponse> =
        appRepository.api {
            taldatoAppServiceApi.taldatoAppServiceCreateLoginSession(
                request = request,
            )
        }

    override suspend fun login(activityResult: ActivityResult): Result<Unit> {
        // Every exit path below resets this to Login or Logout.
        loginStatus.value = LoginStatus.Processing

        if (activityResult.resultCode != Activity.RESULT_OK) {
            loginStatus.value = LoginStatus.Logout
            return Result.Error(RuntimeException())
        }

        val resp = activityResult.data?.let { AuthorizationResponse.fromIntent(it) }
        val ex = activityResult.data?.let { AuthorizationException.fromIntent(it) }
        if (ex != null) {
            Log.e(TAG, ex.message, ex)
            loginStatus.value = LoginStatus.Logout
            return Result.Error(ex)
        }

        // Suspends until the token callback fires. The callback is not a coroutine, so its body is
        // relaunched in GlobalScope to call the suspending createLoginSession and logout.
        return suspendCancellableCoroutine { continuation ->
            val auth = AuthorizationService(context)
            auth.performTokenRequest(
                requireNotNull(resp).createTokenExchangeRequest()
            ) { tokenResponse, authException ->
                auth.dispose()
                GlobalScope.launch {
                    if (tokenResponse == null) {
                        Log.e(TAG, authException?.message, authException)
                        loginStatus.value = LoginStatus.Logout
                        continuation.resume(Result.Error(RuntimeException()), onCancellation = {})
                        return@launch
                    } else {
                        val authState = AuthState(resp, tokenResponse, authException)
                        val auth = Auth(context)

                        // send login session to server.
                        val taldatoId = extractTaldatoId()
                        val request = CreateLoginSessionRequest(
                            accessToken = tokenResponse.accessToken,
                            scope = tokenResponse.scope,
                            tokenType = tokenResponse.tokenType,
                            accessTokenExpirationTime = tokenResponse.accessTokenExpirationTime.toString(),
                            anonymousId = taldatoId,
                        )
                        when (val result = createLoginSession(request)) {
                            is Result.Success -> {
                                auth.loginState = LoginState(
                                    authState = authState,
                                    msid = result.data.msid,
                                    taldatoId = result.data.taldatoId,
                                )
                            }

                            is Result.Error -> {
                                Log.e(TAG, result.exception.message, result.exception)
                                // Also sends a server logout; a failure there is only logged, so
                                // this branch itself does not throw.
                                logout()
                            }
                        }

                        // Reads the stored login state, not the session result. After the Error
                        // branch, logout() has reset it, so that path always lands in the Logout
                        // branch.
                        if (auth.loginState.isLogin) {
                            // The plans viewed while logged out go to the account once, before
                            // the screens that follow the status load the member's lists.
                            viewedHistoryRepository.createViewedHistory()
                            loginStatus.value = LoginStatus.Login
                            // Firebase ログイン設定
                            authState.memberNumber?.let {
                                val analytics = FirebaseAnalytics.getInstance(context)
                                analytics.setUserId(it)
                                Braze.getInstance(context).changeUser(it)
                            }
                            continuation.resume(Result.Success(Unit), onCancellation = {})
                        } else {
                            loginStatus.value = LoginStatus.Logout
                            continuation.resume(Result.Error(RuntimeException()), onCancellation = {})
                        }
                    }
                }
            }
        }
    }

    private fun extractTaldatoId(): String? {
        val cookieString =
            CookieManager.getInstance().getCookie("https://${BuildConfig.TALDATO_COM_HOST}") ?: return null
        // Parses a Cookie header such as "a=1; asoviewid=xyz" into a map, giving "xyz" here. A
        // pair with no '=' maps to null, and for a repeated name the last one wins.
        val cookieMap = cookieString
            .split(";")
            .map { pair ->
                val keyValue = pair.split("=").map { it.trim() }
                keyValue[0] to (if (keyValue.size > 1) keyValue[1] else null)
            }
            .toMap()
        return cookieMap["asoviewid"]
    }

    override suspend fun logout() {
        loginStatus.value = LoginStatus.Processing

        // Local state is cleared before the network call, so the user is logged out locally even
        // if the server request fails. The token is captured first so it can still be sent.
        val accessToken = clearLoginState()

        try {
            taldatoAppServiceApi.taldatoAppServiceLogout(
                request = LogoutRequest(
                    "YOUR_CLIENT_ID",
                    accessToken,
                ),
            )
        } catch (e: Exception) {
            Log.e(TAG, "Logout failed.", e)
        }
    }

    private fun clearLoginState(): String? {
        // clear cookie
        CookieManager.getInstance().setCookie(
            "https://${BuildConfig.TALDATO_COM_HOST}",
            "msid=;",
        )
        CookieManager.getInstance().setCookie(
            "https://${BuildConfig.TALDATO_COM_HOST}",
            "asoviewid=;",
        )

        // clear auth state
        val auth = Auth(context)
        // Read before the state is replaced below; afterwards the token is gone.
        val accessToken = auth.loginState.authState.accessToken
        auth.loginState = LoginState()

        // update login status
        loginStatus.value = LoginStatus.Logout

        // Resets the badge count, because it belongs to the member just logged out.
        unreadMessages.value = 0L

        // Firebase ログイン設定解除
        FirebaseAnalytics.getInstance(context).setUserId(null)

        return accessToken
    }

    override fun observeLoginStatus(): Flow<LoginStatus> =
        loginStatus

    override fun observeUnreadMessageCount(): Flow<Long> =
        unreadMessages

    override suspend fun initLoginStatus() {
        // Serialises concurrent initialisation. The unlock in finally keeps the mutex from staying
        // held if anything below throws.
        mutex.lock()
        try {
            // ログイン状態を取得
            val auth = Auth(context)
            if (auth.loginState.isLogin) {
                // Cookie 初期化
                auth.initCookie()

                // ログイン状態更新
                loginStatus.value = LoginStatus.Login

                // APIを叩いて、ログイン状況を取得
                getMember()
            }
        } finally {
            mutex.unlock()
        }
    }

    override suspend fun checkWebViewLoginStatusSync() {
        // Only a session the app believes is active is checked; without the web cookie the check
        // is skipped.
        if (loginStatus.value != LoginStatus.Login) {
            return
        }
        val taldatoId = extractTaldatoId() ?: return
        try {
            val webLoginSessionStatus = taldatoAppServiceApi.taldatoAppServiceGetLoginSessionStatus(
                taldatoId,
            )
            if (!webLoginSessionStatus.isActive) {
                // An inactive web session only clears local state and makes no server logout call.
                // A failed check instead performs a full logout.
                clearLoginState()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.d(TAG, "Check web login session status failed.", e)
            logout()
        }
    }

    companion object {
        private const val TAG = "DefaultMemberRepository"
    }
}
