/*
 * Suspend function object that saves the AppStatus it was built with through the view model's app
 * repository. ChangeStatusActiveCoroutine does the same with Active fixed.
 */
package app.ui.navigation

import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.CoroutineScope

class OnChangeStatusCoroutine(
    private val viewModel: AppViewModel,
    private val appStatus: AppStatus,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appRepository.saveAppStatus(appStatus)
    }
}
