/*
 * Adapts a flow of suggested-keyword responses into a flow of their suggestion lists. collect
 * subscribes to the source through a private collector that forwards each response's suggestions
 * in order, one list per response. Exceptions thrown while collecting the source propagate out of
 * collect.
 */
package app.ranking

import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2Response
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2ResponseSuggestion
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SuggestKeywordsFlow(
    private val source: Flow<ListSearchSuggestedKeywordsV2Response>
) : Flow<List<ListSearchSuggestedKeywordsV2ResponseSuggestion>> {
    override suspend fun collect(collector: FlowCollector<List<ListSearchSuggestedKeywordsV2ResponseSuggestion>>) {
        source.collect(SuggestKeywordsCollector(collector))
    }

    private class SuggestKeywordsCollector(private val collector: FlowCollector<List<ListSearchSuggestedKeywordsV2ResponseSuggestion>>) : FlowCollector<ListSearchSuggestedKeywordsV2Response> {
        override suspend fun emit(value: ListSearchSuggestedKeywordsV2Response) {
            collector.emit(value.suggestions)
        }
    }
}
