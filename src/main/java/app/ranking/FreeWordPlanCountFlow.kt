/*
 * Maps a flow of free-word plan responses to a flow of their total counts. collect subscribes to
 * the source through a wrapping collector that emits one Int per response, using 0 when totalCount
 * is null.
 */
package app.ranking

import com.taldato.asoviewapp.models.ListPlansByFreewordResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeWordPlanCountFlow(
    private val source: Flow<ListPlansByFreewordResponse>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(FreeWordPlanCountCollector(collector))
    }

    private class FreeWordPlanCountCollector(private val collector: FlowCollector<Int>) : FlowCollector<ListPlansByFreewordResponse> {
        override suspend fun emit(value: ListPlansByFreewordResponse) {
            val totalCount = value.totalCount ?: 0
            collector.emit(totalCount)
        }
    }
}
