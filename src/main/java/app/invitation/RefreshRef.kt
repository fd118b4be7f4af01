/*
 * Callback that forwards directly to the view model's refresh, taking no arguments.
 */
package app.invitation

import com.taldato.app.ui.features.invitationcampaign.EnterInvitationCodeViewModel

class RefreshRef(private val viewModel: EnterInvitationCodeViewModel) : () -> Unit {
    override operator fun invoke() {
        viewModel.refresh()
    }
}
