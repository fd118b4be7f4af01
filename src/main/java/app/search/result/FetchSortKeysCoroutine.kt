/*
 * Loads sort keys from the navigation repository and stores the last emitted set as sortOptions in
 * the view model's uiState.
 */
package app.search.result

import android.util.Log
import com.taldato.app.ui.features.search.result.SearchResultViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.lastOrNull

class FetchSortKeysCoroutine(private val viewModel: SearchResultViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = viewModel.uiState
        // A failure is only logged. Both a failure and an empty flow make lastOrNull() null, which
        // leaves the state unchanged.
        val response = viewModel
            .navigationRepository
            .sortKeys
            .catch { exception ->
                Log.e("SearchResultViewModel", "fetchSortKeys failed", exception)
            }
            .lastOrNull() ?: return

        // Retries on the latest value until compareAndSet succeeds.
        while (true) {
            val originalState = uiState.value
            val updatedState = originalState.copy(sortOptions = response.sortKeys)
            if (uiState.compareAndSet(originalState, updatedState)) {
                break
            }
        }
    }
}
