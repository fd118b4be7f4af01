/*
 * Suspend function object that saves AppStatus.Active through the view model's app repository when
 * launched, ignoring the CoroutineScope it is given.
 */
package app.ui.navigation

import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.CoroutineScope

class ChangeStatusActiveCoroutine(
    private val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appRepository.saveAppStatus(AppStatus.Active)
    }
}
