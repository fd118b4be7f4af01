/*
 * Clears the screen's error message atomically, keeping every other UI state field unchanged.
 */
package app.mypage

import com.taldato.app.ui.features.mypage.MyPageViewModel
import kotlinx.coroutines.flow.update

fun MyPageViewModel.clearErrorContinuation() {
    _uiState.update { it.copy(errorMessage = null) }
}
