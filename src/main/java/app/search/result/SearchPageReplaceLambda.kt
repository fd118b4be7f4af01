/*
 * Makes the same call as the plain page lambda: personaId, the search condition read at call time,
 * and false as the last argument. tabIndex is not forwarded.
 */
package app.search.result

import androidx.compose.runtime.State
import app.search.SearchState
import com.taldato.app.ui.features.search.result.SearchResultViewModel

class SearchPageReplaceLambda internal constructor(
    private val viewModel: SearchResultViewModel,
    private val state: State<SearchState>
) : Function2<Int, Int, Unit> {
    override fun invoke(personaId: Int, tabIndex: Int) {
        val searchCondition = state.value.searchCondition
        this.viewModel.fetchTabContents(personaId, searchCondition, false)
    }
}
