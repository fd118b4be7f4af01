/*
 * Launches FetchNextPagePlans in the view model's scope for a given page index, using the search
 * condition that is current when the call is made.
 */
package app.search.result

import androidx.compose.runtime.State
import androidx.lifecycle.viewModelScope
import app.search.SearchState
import com.taldato.app.ui.features.search.result.SearchResultViewModel
import com.taldato.asoviewapp.models.ListPersonasResponsePersona
import kotlinx.coroutines.launch

class LaunchSearchLambda internal constructor(
    private val viewModel: SearchResultViewModel,
    private val state: State<SearchState>
) : Function2<Int, ListPersonasResponsePersona, Unit> {
    override fun invoke(pageIndex: Int, persona: ListPersonasResponsePersona) {
        // The condition is read before launching, so a change made after the call does not reach
        // this fetch.
        val searchCondition = state.value.searchCondition
        this.viewModel.viewModelScope.launch(
            block = { FetchNextPagePlans(
                this@LaunchSearchLambda.viewModel, pageIndex, searchCondition
            ) }
        )
    }
}
