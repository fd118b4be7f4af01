/*
 * Reads the search condition at call time and asks the view model for personaId's tab contents,
 * with true as the last argument. tabIndex is not forwarded.
 */
package app.search.result

import androidx.compose.runtime.State
import app.search.SearchState
import com.taldato.app.ui.features.search.result.SearchResultViewModel

class SearchPageAppendLambda internal constructor(
    private val viewModel: SearchResultViewModel,
    private val state: State<SearchState>
) : Function2<Int, Int, Unit> {
    override fun invoke(personaId: Int, tabIndex: Int) {
        val searchCondition = state.value.searchCondition
        this.viewModel.fetchTabContents(personaId, searchCondition, true)
    }
}
