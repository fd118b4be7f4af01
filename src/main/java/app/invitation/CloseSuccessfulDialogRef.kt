/*
 * Callback that sets postSuccessful back to false in the view model's UI state and keeps all other
 * fields.
 */
package app.invitation

import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.flow.update

class CloseSuccessfulDialogRef(private val viewModel: EnterInvitationCodeViewModel) :
    () -> Unit {
    override operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(postSuccessful = false) }
    }
}
