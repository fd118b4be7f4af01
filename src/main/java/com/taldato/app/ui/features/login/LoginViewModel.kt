/*
 * Turns the repository's login-status flow into a StateFlow of LoginUiState for the login screen.
 */
package com.taldato.app.ui.features.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldato.app.data.source.MemberRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class LoginViewModel @Inject constructor(
    memberRepository: MemberRepository
) : ViewModel() {
    /**
     * Acts only as a trigger in the combine below; its value is discarded there.
     */
    private val mutableUiState = MutableStateFlow(LoginUiState())
    /**
     * Keeps the upstream active for five seconds after the last collector leaves; the default
     * state shows until both flows have emitted.
     */
    val uiState: StateFlow<LoginUiState> = combine(
        mutableUiState,
        memberRepository.observeLoginStatus()
    ) { _, status ->
        LoginUiState(status)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        LoginUiState()
    )
}
