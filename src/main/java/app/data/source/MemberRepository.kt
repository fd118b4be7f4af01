/*
 * Declares the member operations that screens use: observing the login status and unread count,
 * logging in from an authorization activity result, restoring or clearing the session, and
 * fetching member data. Calls that can fail return Resource.
 */
package app.data.source

import androidx.activity.result.ActivityResult
import app.model.LoginStatus
import com.taldato.asoviewapp.models.Member
import com.taldato.asoviewapp.models.MemberStageSummary
import kotlinx.coroutines.flow.Flow
import state.Resource

interface MemberRepository {
    fun observeStatus(): Flow<LoginStatus>

    /**
     * メンバー情報の取得
     */
    suspend fun getMember(memberId: String?): Resource<Member>

    suspend fun login(
        result: ActivityResult,
        cookieRead: Boolean,
    ): Resource<Unit>

    /**
     * 保存済みの認証情報からログイン状態を復元する
     */
    suspend fun initLoginStatus()

    /**
     * ログアウトする
     */
    suspend fun logout()

    /**
     * Web版のログインセッションが失効していればセッションを破棄する
     */
    suspend fun checkWebViewLoginStatusSync()

    fun getMemberCount(): Flow<Long>

    suspend fun getMemberStageSummary(): Resource<MemberStageSummary>

    suspend fun refreshSession()
    /**
     * Not suspending; it returns the access token that was stored before the reset, or null.
     */
    fun clearSession(): String?
    suspend fun resetState()
    suspend fun getStageSummary(): Resource<MemberStageSummary>
    /**
     * Passing null gives a failure without starting a login.
     */
    suspend fun onActivityResult(
        activityResult: ActivityResult?,
        silentSignIn: Boolean = false,
    ): Resource<Unit>
}
