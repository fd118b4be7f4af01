package app.data.source

import androidx.activity.result.ActivityResult
import com.taldato.asoviewapp.models.Member
import com.taldato.asoviewapp.models.MemberStageSummary
import app.model.LoginStatus
import kotlinx.coroutines.flow.Flow
import state.Resource

interface MemberRepository {
    val memberCount: Flow<Long?>
    suspend fun getMember(uid: String): Resource<Member>
    suspend fun refreshSession()
    suspend fun clearSession()
    suspend fun resetState()
    suspend fun getStageSummary(): Resource<MemberStageSummary>
    /**
     * activityResult may be null, so implementations must handle a missing result.
     */
    suspend fun onActivityResult(
        activityResult: ActivityResult?,
        silentSignIn: Boolean = false,
    ): Resource<Unit>

    fun observeStatus(): Flow<LoginStatus>
}
