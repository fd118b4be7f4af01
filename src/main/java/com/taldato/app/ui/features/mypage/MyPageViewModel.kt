package com.taldato.app.ui.features.mypage

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.InvitationRepository
import app.data.source.MemberRepository
import app.mypage.MyPageUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class MyPageViewModel @Inject constructor(
    private val invitationCampaignRepository: InvitationRepository,
    private val memberRepository: MemberRepository,
    private val application: Application
) : ViewModel() {

    /**
     * The campaign is read once, from the repository's current value at construction; later
     * changes to it do not reach this state.
     */
    private val mutableUiState = MutableStateFlow(
        MyPageUiState(
            invitationCampaign = invitationCampaignRepository.getInvitationCampaigns().value
        )
    )

    /**
     * Login status and the getMemberCount value are laid over the held state. Nothing emits until
     * both repository flows have produced a value, so the campaign-only initial state shows first.
     */
    val uiState: StateFlow<MyPageUiState> = combine(
        mutableUiState,
        memberRepository.observeStatus(),
        memberRepository.getMemberCount()
    ) { state, status, unreadCount ->
        state.copy(
            loginStatus = status,
            unreadMessageCount = unreadCount
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        MyPageUiState(
            invitationCampaign = invitationCampaignRepository.getInvitationCampaigns().value
        )
    )
}
