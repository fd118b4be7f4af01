/*
 * Immutable snapshot of the invitation-code screen that handlers replace through copy; a null load
 * state means there is no result to show.
 */
package app.invitation

import app.calendar.UiState
import com.taldato.asoviewapp.models.InvitationCampaign
import state.LoadState

data class EnterInvitationCodeUiState(
    val invitationCampaign: InvitationCampaign? = null,
    val invitationCode: String = "",
    val postSuccessful: Boolean = false,
    val memberNumber: LoadState<String>? = null,
    val validity: LoadState<UiState?>? = null,
)
