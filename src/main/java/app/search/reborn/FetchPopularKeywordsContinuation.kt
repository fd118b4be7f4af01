/*
 * Loads popular keywords for one persona id from the view model's repository and copies the first
 * emitted list into the view model's shared UI state.
 */
package app.search.reborn

import android.util.Log
import com.taldato.app.ui.features.search.condition.SearchConditionViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class FetchPopularKeywordsContinuation(
    private val viewModel: SearchConditionViewModel,
    private val personaId: Int,
) {
    suspend operator fun invoke() {
        // A failure is logged and swallowed, so the flow ends empty and firstOrNull returns null
        // instead of throwing.
        val result = viewModel.popularKeywordRepository.getPopularKeywords(personaId)
            .map { it.popularKeywords }
            .catch { error: Throwable ->
                Log.e("SearchConditionViewModel", "fetchPopularKeywords failed", error)
            }
            .firstOrNull()
        // When there is an error or no emission, the current popular keyword list is left
        // unchanged.
        if (result != null) {
            viewModel.uiState.update { it.copy(popularKeywordList = result) }
        }
    }
}
