/*
 * Suspend function object that calls disableMaintenance on the view model's app repository when
 * launched.
 */
package app.ui.navigation

import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.CoroutineScope

class ClearMaintenanceModeCoroutine(
    private val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appRepository.disableMaintenance()
    }
}
