/*
 * Reads the stored search history on the IO dispatcher, then writes it into the view model's UI
 * state.
 */
package app.search.reborn

import com.taldato.app.ui.features.search.condition.SearchConditionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class FetchSearchHistoriesContinuation(
    private val viewModel: SearchConditionViewModel,
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            val result = viewModel.searchHistoryRepository.getSearchHistory()
            // update reapplies the copy if another writer changes the state at the same time, so
            // other fields are kept.
            viewModel.uiState.update {
                it.copy(
                    searchedHistoryList = result,
                )
            }
        }
    }
}
