/*
 * Refreshes app data from a suspend function when the device is online. When offline, it only logs
 * AppStatus.Offline and returns.
 */
package app.ui.navigation

import android.util.Log
import com.taldato.app.ui.AppViewModel
import app.status.AppStatus
import app.data.source.InvitationFilter

class RefreshAllCoroutine(private val viewModel: AppViewModel) {
    suspend fun run() {
        if (!viewModel.isOnline()) {
            viewModel.appRepository.logError(AppStatus.Offline)
            return
        }
        // Member state is reset and the session cleared before favourites refresh. A failure from
        // the invitation filters is caught and logged, but failures from the earlier calls
        // propagate to the caller.
        viewModel.memberRepository.resetState()
        viewModel.memberRepository.clearSession()
        viewModel.favoritePlanRepository.refresh()
        try {
            viewModel.invitationCampaignRepository.applyFilters(InvitationFilter.allOptions)
        } catch (e: Exception) {
            Log.e("AppViewModel", e.localizedMessage, e)
        }
    }
}
