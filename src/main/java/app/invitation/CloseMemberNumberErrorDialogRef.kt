/*
 * Callback that resets memberNumber to null in the view model's mutable UI state and leaves every
 * other field unchanged.
 */
package app.invitation

import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.flow.update

class CloseMemberNumberErrorDialogRef(private val viewModel: EnterInvitationCodeViewModel) :
    () -> Unit {
    override operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(memberNumber = null) }
    }
}
