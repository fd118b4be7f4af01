package com.taldato.app.ui.features.mypage

import android.app.Application
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mypage.clearErrorContinuation
import app.mypage.logoutContinuation
import com.taldato.app.R
import com.taldato.app.data.Result
import com.taldato.app.data.source.MemberRepository
import com.taldato.app.model.LoginStatus
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.asoviewapp.infrastructure.ClientException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class MyPageViewModel @Inject constructor(
    internal val memberRepository: MemberRepository,
    private val application: Application
) : ViewModel() {

    /**
     * Holds the member read by refreshAll and the error; the repository's values are laid over
     * it below.
     */
    internal val _uiState = MutableStateFlow(
        MyPageUiState()
    )

    /**
     * Login status and the unread message count are laid over the held state. Nothing emits until
     * both repository flows have produced a value, so the default state shows first.
     */
    val uiState: StateFlow<MyPageUiState> = combine(
        _uiState,
        memberRepository.observeLoginStatus(),
        memberRepository.observeUnreadMessageCount()
    ) { state, status, unreadCount ->
        state.copy(
            loginStatus = status,
            unreadMessageCount = unreadCount
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        MyPageUiState()
    )

    /**
     * Loads the member (avatar, nickname, points) while logged in; a failed load shows the error
     * dialog.
     */
    fun refreshAll() {
        viewModelScope.launch {
            // A login still in progress is waited for, so a screen shown before it ends still loads.
            if (memberRepository.observeLoginStatus().first { it != LoginStatus.Processing } != LoginStatus.Login) return@launch
            _uiState.update { it.copy(isMemberLoading = true) }
            when (val result = memberRepository.getMember()) {
                is Result.Success -> _uiState.update {
                    it.copy(
                        isMemberLoading = false,
                        isLogin = true,
                        profileImageUrl = result.data.profileImage,
                        nickname = result.data.nickname,
                        totalPoint = result.data.totalPoint.toLong(),
                        futurePoint = result.data.futurePoint.toLong(),
                        expirationDate = result.data.expirationDate,
                        expirationPoint = result.data.expirationPoint.toLong(),
                    )
                }

                is Result.Error -> _uiState.update {
                    it.copy(
                        isMemberLoading = false,
                        errorMessage = ErrorMessage.of(
                            if (result.exception is ClientException) R.string.error_message_400 else R.string.error_message_500
                        ),
                    )
                }
            }
        }
    }

    /**
     * Login and signup results both end here; a completed login reloads the member.
     */
    fun onLoginResult(result: ActivityResult) {
        viewModelScope.launch {
            if (memberRepository.login(result) is Result.Success) {
                refreshAll()
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            logoutContinuation()
            _uiState.value = MyPageUiState()
        }
    }

    fun clearError() {
        clearErrorContinuation()
    }
}
