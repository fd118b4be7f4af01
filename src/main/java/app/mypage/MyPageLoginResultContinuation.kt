/*
 * Hands a login activity result, possibly null, to the member repository; a Success launches a
 * full refresh in the view model scope, while a Failure or any other result changes nothing.
 */
package app.mypage

import androidx.activity.result.ActivityResult
import androidx.lifecycle.viewModelScope
import com.taldato.app.ui.features.mypage.MyPageViewModel
import kotlinx.coroutines.launch
import state.Resource

suspend fun MyPageViewModel.loginResultContinuation(result: ActivityResult?) {
    val resource = memberRepository.onActivityResult(result, false)
    if (resource is Resource.Success) {
        viewModelScope.launch {
            refreshAll()
        }
    } else if (resource is Resource.Failure) {
        // nothing to do on failure
    }
}
