/*
 * Suspend function object that passes a stored ActivityResult to the member repository's login.
 * This lets an activity result be handled from inside a coroutine.
 */
package app.ui.navigation

import androidx.activity.result.ActivityResult
import com.taldato.app.ui.AppViewModel
import kotlinx.coroutines.CoroutineScope

class OnLoginResultCoroutine(
    private val viewModel: AppViewModel,
    private val activityResult: ActivityResult,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.memberRepository.login(activityResult)
    }
}
