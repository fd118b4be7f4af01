/*
 * Declares member session operations: observing and initializing the login status, logging in from
 * an activity result, logging out, fetching the member with an optional read mask, and streaming
 * the unread message count.
 */
package com.taldato.app.data.source

import androidx.activity.result.ActivityResult
import com.taldato.app.data.Result
import com.taldato.app.model.LoginStatus
import com.taldato.asoviewapp.models.Member
import kotlinx.coroutines.flow.Flow

interface MemberRepository {
    fun observeLoginStatus(): Flow<LoginStatus>

    suspend fun initLoginStatus()

    suspend fun checkWebViewLoginStatusSync()

    suspend fun login(activityResult: ActivityResult): Result<Unit>

    suspend fun logout()

    suspend fun getMember(readMask: String? = null): Result<Member>

    fun observeUnreadMessageCount(): Flow<Long>
}
