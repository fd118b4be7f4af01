/*
 * Callback that clears validity to null in the view model's UI state through an atomic copy
 * update.
 */
package app.invitation

import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.flow.update

class CloseSubmitErrorDialogRef(private val viewModel: EnterInvitationCodeViewModel) :
    () -> Unit {
    override operator fun invoke() {
        viewModel.mutableUiState.update { it.copy(validity = null) }
    }
}
