package app.mypage

import app.calendar.ErrorMessage
import app.model.LoginStatus
import com.taldato.asoviewapp.models.InvitationCampaign
import com.taldato.asoviewapp.models.MemberStageSummary
import state.LoadState

/**
 * The defaults describe the initial state: login still processing, stage summary loading, zero
 * points and counts, and no campaign or error.
 */
data class MyPageUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
    val isMemberLoading: Boolean = false,
    val isLogin: Boolean = false,
    val profileImageUrl: String = "",
    val nickname: String = "",
    val totalPoint: Long = 0,
    val futurePoint: Long = 0,
    val expirationDate: String? = null,
    val expirationPoint: Long = 0,
    val unreadMessageCount: Long = 0,
    val memberRegistrationDate: String = "",
    val invitationCampaign: InvitationCampaign? = null,
    val isShowEnterInvitationCode: Boolean = false,
    val loadStateMemberStageSummary: LoadState<Unit> = LoadState.Loading,
    val memberStageSummary: MemberStageSummary? = null,
    val errorMessage: ErrorMessage? = null
)

/**
 * This screen's state from the program's MyPageViewModel state: the member, points, login status
 * and error are carried over; the stage summary and invitation campaign, which that view model
 * does not load, keep their defaults.
 */
internal fun com.taldato.app.ui.features.mypage.MyPageUiState.toScreenState() = MyPageUiState(
    loginStatus = LoginStatus.valueOf(loginStatus.name),
    isMemberLoading = isMemberLoading,
    isLogin = isLogin,
    profileImageUrl = profileImageUrl,
    nickname = nickname,
    totalPoint = totalPoint,
    futurePoint = futurePoint,
    expirationDate = expirationDate,
    expirationPoint = expirationPoint,
    unreadMessageCount = unreadMessageCount,
    errorMessage = errorMessage?.let { ErrorMessage(it.id, it.messageId) },
)
