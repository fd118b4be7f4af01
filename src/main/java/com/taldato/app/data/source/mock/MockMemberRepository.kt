/*
 * MemberRepository stub that never fails: login, the observe flows and getMember return fixed
 * values after fixed delays, while logout and the login-status checks do nothing. Both observe
 * flows are cold, emitting a single value two seconds into each collection and then completing.
 */
package com.taldato.app.data.source.mock

import androidx.activity.result.ActivityResult
import com.taldato.app.data.Result
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.model.LoginStatus
import com.taldato.asoviewapp.models.Member
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MockMemberRepository : MemberRepository {

    /**
     * activityResult is never read; every call succeeds after two seconds.
     */
    override suspend fun login(activityResult: ActivityResult): Result<Unit> {
        delay(2_000)
        return Result.Success(Unit)
    }

    override suspend fun logout() {
        // do nothing
    }

    override suspend fun initLoginStatus() {
        // do nothing
    }

    override suspend fun checkWebViewLoginStatusSync() {
        // do nothing
    }

    override fun observeLoginStatus(): Flow<LoginStatus> = flow {
        delay(2_000)
        emit(LoginStatus.Login)
    }

    override fun observeUnreadMessageCount(): Flow<Long> = flow {
        delay(2_000)
        emit(3)
    }

    /**
     * readMask is ignored; each call returns the same member after three seconds.
     */
    override suspend fun getMember(readMask: String?): Result<Member> {
        delay(3_000)
        return Result.Success(
            Member(
                memberCode = "12345",
                naturalName = "ニックネームニックネームニックネーム",
                avatarUrl = "https://staging-image.media.example/sc-production/img/common/ico_person_48px.png",
                mobile = "1323345",
                balance = "1300",
                point = "300",
                status = "2",
                birthdate = "2020-03-27"
            )
        )
    }
}
