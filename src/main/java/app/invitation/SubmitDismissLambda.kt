/*
 * Submit handler that first clears focus from the input and then launches the code submission in
 * the view model's coroutine scope without waiting for it.
 */
package app.invitation

import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.launch

internal class SubmitDismissLambda(
    private val focusManager: FocusManager,
    private val viewModel: EnterInvitationCodeViewModel,
    ) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        viewModel.viewModelScope.launch { submitInvitationCode(viewModel) }
    }
}
