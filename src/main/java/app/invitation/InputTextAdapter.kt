/*
 * Handler for text edits that stores the new code and resets validity in one atomic state update.
 */
package app.invitation

import app.calendar.UiState
import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.flow.update
import state.LoadState

internal class InputTextAdapter(
    private val viewModel: EnterInvitationCodeViewModel,
) :
    (String) -> Unit {
    override operator fun invoke(text: String) {
        viewModel.mutableUiState.update {
            it.copy(
                invitationCode = text,
                validity = if (text.isEmpty()) {
                    LoadState.Loaded(null)
                } else {
                    LoadState.Loaded(UiState.Empty)
                },
            )
        }
    }
}
