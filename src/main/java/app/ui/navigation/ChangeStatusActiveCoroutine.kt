package app.ui.navigation

import app.model.AppStatus
import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.CoroutineScope

class ChangeStatusActiveCoroutine(
    private val viewModel: AppViewModel,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always sets Active; OnChangeStatusCoroutine is the variant that takes the status as a
     * parameter.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appRepository.changeAppStatus(AppStatus.Active)
    }
}
