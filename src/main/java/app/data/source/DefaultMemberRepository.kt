/*
 * Tracks the member's login state and keeps the stored auth data, the WebView cookies and the
 * server-side login session in step. A login takes the OpenID authorization result, exchanges its
 * code for tokens, registers a login session with the server and saves the result in AuthStore.
 * Only then does it publish Login, sync cookies, identify the user to analytics and upload
 * favorite plans kept on the device. clearSession is the common teardown for logout, an expired
 * web session and failed checks: it removes the session cookies, resets the stored state and
 * zeroes the unread count. While a login or logout is running, the status is Processing.
 */
package app.data.source

import android.app.Activity
import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import androidx.activity.result.ActivityResult
import androidx.core.content.edit
import app.model.AuthStore
import app.model.FavoritePlanStore
import app.model.LoginState
import app.model.LoginStatus
import com.taldato.app.model.memberNumber as userId
import com.braze.Braze
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.CreateFavoritePlansRequest
import com.taldato.asoviewapp.models.CreateFavoritePlansRequestPlan
import com.taldato.asoviewapp.models.CreateLoginSessionRequest
import com.taldato.asoviewapp.models.LogoutRequest
import com.taldato.asoviewapp.models.Member
import com.taldato.asoviewapp.models.MemberStageSummary
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import state.Resource
import java.io.IOException

class DefaultMemberRepository(
    internal val apiService: TaldatoAppServiceApi,
    private val networkExecutor: AppRepository,
    private val sessionManager: ViewedHistoryRepository,
    private val context: Context,
) : MemberRepository {
    /**
     * Starts as Logout until initLoginStatus or login changes it; being a StateFlow, observers get
     * the latest value as soon as they collect.
     */
    private val loginStatus = MutableStateFlow(LoginStatus.Logout)

    /**
     * Filled from the member response in getMember and reset to 0 by clearSession.
     */
    private val unreadMessageCount = MutableStateFlow(0L)

    /**
     * 複数同時実行を防ぐためのミューテックス
     */
    private val mutex = Mutex()

    override fun observeStatus(): Flow<LoginStatus> = loginStatus

    /**
     * 保存済みの認証情報がログイン済みであれば、cookie を同期してログイン状態に戻し、メンバー情報を取得する
     */
    override suspend fun initLoginStatus() {
        // The lock is held across the getMember network call, so overlapping initLoginStatus calls
        // run one after another; no other method takes this lock.
        mutex.withLock {
            val authStore = AuthStore(context)
            val isLoginState = authStore.loadAuthState().isLoggedIn
            // When nothing logged-in is stored, the status is left as it is.
            if (isLoginState) {
                authStore.syncCookies()
                loginStatus.value = LoginStatus.Login
                // Only the side effect matters here: the call refreshes unreadMessageCount, and
                // its Resource result is discarded.
                getMember(null)
            }
        }
    }

    /**
     * ローカルのセッションを破棄してから、サーバーにログアウトを通知する
     */
    override suspend fun logout() {
        loginStatus.value = LoginStatus.Processing
        // The local session is torn down first, so the app is already Logout even if the server
        // call below fails; the token read before the reset is what the server is told to revoke.
        val accessToken = clearSession()
        try {
            apiService.taldatoAppServiceLogout(
                LogoutRequest(
                    clientId = "YOUR_CLIENT_ID",
                    token = accessToken,
                ),
            )
        } catch (e: Exception) {
            // A failure is only logged; nothing is retried and the local state stays cleared.
            Log.e("DefaultMemberRepository", "Logout failed.", e)
        }
    }

    /**
     * ログイン済みの場合、Web版のログインセッションが有効かを確認し、
     * 無効であればセッションを切る。
     */
    override suspend fun checkWebViewLoginStatusSync() {
        when (loginStatus.value) {
            // ログイン済みの場合のみ
            LoginStatus.Login -> {
                // Without a stored account id there is nothing to check, so the session is kept.
                val taldatoId = AuthStore(context)
                    .loadAuthState()
                    .accountId
                    ?: return
                try {
                    val response = apiService.taldatoAppServiceGetLoginSessionStatus(taldatoId)
                    if (response.isActive.not()) clearSession()
                } catch (e: IOException) {
                    // Network trouble is not taken as an expired session, so the user stays logged
                    // in.
                    Log.d("DefaultMemberRepository", "Network error occurred.", e)
                } catch (e: Exception) {
                    Log.e("DefaultMemberRepository", "Check web login session status failed.", e)
                    // Any other error, such as an error response, ends the local session.
                    clearSession()
                }
            }

            else -> Unit
        }
    }

    /**
     * cookie と保存済みの認証情報を破棄し、破棄前のアクセストークンを返す
     */
    override fun clearSession(): String? {
        val cookieManager = CookieManager.getInstance()

        // msidの削除
        cookieManager.setCookie("https://www.funbook.example", "msid=; max-age=0;")
        // A cookie set with a domain attribute is stored separately from a host-only one, so msid
        // is expired in both forms; max-age=0 deletes it.
        cookieManager.setCookie("https://www.funbook.example", "msid=; max-age=0; domain=funbook.example; path=/")

        // asoviewidの削除
        cookieManager.setCookie("https://www.funbook.example", "asoviewid=; max-age=0; path=/")

        val authStore = AuthStore(context)
        // The token has to be read before the reset below overwrites the stored state.
        val prevToken = authStore.loadAuthState().authState.accessToken
        // authState の破棄
        authStore.saveAuthState(LoginState())

        loginStatus.value = LoginStatus.Logout
        unreadMessageCount.value = 0
        FirebaseAnalytics.getInstance(context).setUserId(null)
        return prevToken
    }

    override fun getMemberCount(): Flow<Long> = unreadMessageCount

    override suspend fun refreshSession() = checkWebViewLoginStatusSync()
    override suspend fun resetState() = initLoginStatus()
    override suspend fun getStageSummary() = getMemberStageSummary()
    /**
     * A null result fails at once and leaves the login status unchanged.
     */
    override suspend fun onActivityResult(activityResult: ActivityResult?, silentSignIn: Boolean): Resource<Unit> =
        activityResult?.let { login(it, silentSignIn) } ?: Resource.Failure(RuntimeException())

    override suspend fun getMember(memberId: String?): Resource<Member> =
        networkExecutor.api {
            apiService
                .taldatoAppServiceGetMember(
                    "me", memberId ?: "*",
                ).also {
                    unreadMessageCount.value = it.unreadMessageCount.toLong()
                }
        }

    override suspend fun login(result: ActivityResult, readCookies: Boolean): Resource<Unit> {
        loginStatus.value = LoginStatus.Processing
        // A result other than RESULT_OK, for example after the user cancels, ends in Logout with a
        // failure.
        if (result.resultCode != Activity.RESULT_OK) {
            loginStatus.value = LoginStatus.Logout
            return Resource.Failure(RuntimeException())
        }
        val resp =
            result.data
                ?.takeIf {
                    it.hasExtra(AuthorizationResponse.EXTRA_RESPONSE)
                }?.let {
                    AuthorizationResponse.fromIntent(it)
                }
        val ex =
            result.data
                ?.takeIf {
                    it.hasExtra(AuthorizationException.EXTRA_EXCEPTION)
                }?.let {
                    AuthorizationException.fromIntent(it)
                }

        // An exception extra wins over any response and ends the login here.
        ex?.let {
            Log.e("DefaultMemberRepository", it.message, it)
            loginStatus.value = LoginStatus.Logout
            return Resource.Failure(it)
        }

        // Suspends until the token callback runs. The callback starts a coroutine because the
        // session call, logout and the uploads are suspend functions.
        return suspendCancellableCoroutine { continuation ->
            val tokenRequest = requireNotNull(resp).createTokenExchangeRequest()
            val authService = AuthorizationService(context)
            authService.performTokenRequest(
                tokenRequest,
            ) { tokenResponse, exception ->
                authService.dispose()
                GlobalScope.launch {
                    if (tokenResponse == null) {
                        Log.e("DefaultMemberRepository", exception?.message, exception)
                        loginStatus.value = LoginStatus.Logout
                        continuation.resume(Resource.Failure(RuntimeException())) { }
                        return@launch
                    }

                    // The stored AuthState combines the authorization response with the token
                    // response.
                    val newState = AuthState(resp, tokenResponse, exception)
                    val authStore = AuthStore(context)
                    // Web版で付与された asoviewid を引き継ぐ
                    val taldatoIdFromCookie =
                        if (readCookies) {
                            CookieManager.getInstance().getCookie(
                                "https://www.funbook.example",
                            )?.let {
                                cookie2map(it)["asoviewid"]
                            }
                        } else {
                            null
                        }
                    val createLoginSessionResult =
                        networkExecutor.api {
                            apiService.taldatoAppServiceCreateLoginSession(
                                request =
                                    CreateLoginSessionRequest(
                                        accessToken = tokenResponse.accessToken,
                                        scope = tokenResponse.scope,
                                        tokenType = tokenResponse.tokenType,
                                        accessTokenExpirationTime = tokenResponse.accessTokenExpirationTime.toString(),
                                        anonymousId = taldatoIdFromCookie,
                                    ),
                            )
                        }

                    // A successful session call saves tokens, msid and account id together. A
                    // failed one calls logout, which clears the stored state and tells the server.
                    when (createLoginSessionResult) {
                        is Resource.Success ->
                            authStore.saveAuthState(
                                LoginState(
                                    authState = newState,
                                    msid = createLoginSessionResult.data.msid,
                                    accountId = createLoginSessionResult.data.taldatoId,
                                ),
                            )

                        is Resource.Failure -> {
                            Log.e(
                                "DefaultMemberRepository",
                                createLoginSessionResult.exception.message,
                                createLoginSessionResult.exception,
                            )
                            logout()
                        }
                    }

                    // The outcome is read back from storage rather than from the branch above, so
                    // a failed session call ends in Logout here.
                    when (authStore.loadAuthState().isLoggedIn) {
                        true -> {
                            loginStatus.value = LoginStatus.Login
                            authStore.syncCookies()
                            // The analytics user id and the Braze user change only when an id is
                            // present.
                            newState.userId?.let {
                                FirebaseAnalytics.getInstance(context).setUserId(it)
                                Braze.getInstance(context).changeUser(it)
                            }
                            // These steps run before the caller is resumed, so login returns only
                            // after the favorites upload and the history call have finished.
                            uploadFavoritePlans()
                            sessionManager.createViewedHistory()
                            continuation.resume(Resource.Success(Unit)) { }
                        }

                        else -> {
                            loginStatus.value = LoginStatus.Logout
                            continuation.resume(Resource.Failure(RuntimeException())) { }
                        }
                    }
                }
            }
        }
    }

    /**
     * "key=value; key2=value2" 形式の cookie 文字列を Map に変換する
     */
    private fun cookie2map(cookie: String): Map<String, String?> =
        cookie.split(";").associate { pair ->
            val keyValue = pair.split("=").map { it.trim() }
            // Only the first two '=' parts count: "a=b=c" gives a to "b", and a bare "a" gives a
            // to null. For a repeated key, the last one wins.
            keyValue[0] to keyValue.getOrNull(1)
        }

    override suspend fun getMemberStageSummary(): Resource<MemberStageSummary> =
        networkExecutor.api {
            apiService
                .taldatoAppServiceGetMemberStageSummary(
                    "me",
                )
        }

    /**
     * 端末に保存されたお気に入りプランをアカウントへ登録し、成功したら端末側を空にする
     */
    private suspend fun uploadFavoritePlans() {
        val store = FavoritePlanStore(context)
        val planList =
            store
                .favoritePlans
                .takeIf {
                    // With no saved plans, no request is sent.
                    it.isNotEmpty()
                } ?: return

        val body =
            planList.map {
                CreateFavoritePlansRequestPlan(planCode = it.planCode, date = it.date)
            }

        val result =
            networkExecutor.api {
                apiService.taldatoAppServiceCreateMemberFavorites(
                    createFavoritePlansRequest = CreateFavoritePlansRequest(plans = body),
                )
            }

        when (result) {
            is Resource.Success<*> -> {
                store.preferences.edit {
                    // The local list is emptied only after a successful upload. After a failure
                    // the plans stay on the device, and the next successful login sends them
                    // again.
                    putString("favorite_plans", "{\"favoritePlans\":[]}")
                }
            }

            is Resource.Failure -> {
                Log.e("DefaultMemberRepository", result.exception.message, result.exception)
            }
        }
    }
}
