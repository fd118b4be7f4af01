/*
 * Handles a keyword pick. It first writes the keyword into the shared view model's search
 * condition, then saves the updated condition to the repository, then starts an await on the
 * search state. Finally it logs a select_content analytics event with the keyword as content id.
 */
package app.search.result

import app.analytics.AnalyticsParam
import app.analytics.AnalyticsValue.SortLabel
import app.analytics.AnalyticsValue.StringValue
import app.analytics.logEvent
import com.taldato.app.ui.features.search.viewmodel.SearchSharedViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SearchKeywordSelectedHandler(
    private val viewModel: SearchSharedViewModel,
    private val scope: CoroutineScope,
    private val analytics: FirebaseAnalytics,
    private val state: SearchStateAwaiter,
) : (String) -> Unit {
    override fun invoke(keyword: String) {
        // update applies the copy atomically to the state flow, so the value read on the next line
        // already carries the new keyword.
        viewModel.searchStateFlow.update {
            it.copy(
                condition = it.condition.copy(keyword = keyword)
            )
        }
        viewModel.searchConditionRepository.save(viewModel.searchStateFlow.value.condition)

        // launch does not block, so the analytics event below is logged before the await finishes.
        scope.launch {
            state.await()
        }

        logEvent(
            analytics,
            "select_content",
            mapOf(
                AnalyticsParam.CONTENT_TYPE to SortLabel(),
                AnalyticsParam.CONTENT_ID to StringValue(keyword)
            )
        )
    }
}
