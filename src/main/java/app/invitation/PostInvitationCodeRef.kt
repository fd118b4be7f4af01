/*
 * Callback that launches submitInvitationCode in the view model's coroutine scope, so the caller
 * returns at once.
 */
package app.invitation

import androidx.lifecycle.viewModelScope
import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel
import kotlinx.coroutines.launch

class PostInvitationCodeRef(private val viewModel: EnterInvitationCodeViewModel) :
    () -> Unit {
    override operator fun invoke() {
        viewModel.viewModelScope.launch { submitInvitationCode(viewModel) }
    }
}
