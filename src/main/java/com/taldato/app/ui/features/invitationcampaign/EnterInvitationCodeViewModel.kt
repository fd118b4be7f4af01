/*
 * Loads the member's name for the invitation-code screen and, on success, pairs it with the
 * repository's current invitation campaigns. refresh first marks the member number as loading. It
 * then writes either the loaded name with the campaigns or the failure's exception.
 */
package com.taldato.app.ui.features.invitationcampaign

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.invitation.EnterInvitationCodeUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.source.InvitationRepository
import app.data.source.MemberRepository
import state.LoadState
import state.Resource

class EnterInvitationCodeViewModel(
    val invitationCampaignRepository: InvitationRepository,
    private val memberRepository: MemberRepository,
) : ViewModel() {
    val mutableUiState = MutableStateFlow(EnterInvitationCodeUiState())
    val uiState: StateFlow<EnterInvitationCodeUiState> = mutableUiState.asStateFlow()

    fun refresh() {
        // Set before the launch, so the screen shows loading at once, even before the coroutine
        // starts.
        mutableUiState.update { it.copy(memberNumber = LoadState.Loading) }
        viewModelScope.launch {
            when (val response = memberRepository.getMember("name")) {
                is Resource.Success -> {
                    mutableUiState.update {
                        it.copy(
                            invitationCampaign = invitationCampaignRepository.invitationCampaigns.value,
                            memberNumber = LoadState.Loaded(response.data.name),
                        )
                    }
                }

                is Resource.Failure -> {
                    mutableUiState.update {
                        it.copy(
                            memberNumber = LoadState.Error(response.exception),
                        )
                    }
                }
            }
        }
    }
}
