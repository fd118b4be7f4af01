/*
 * Presents the viewed-history response stream as lists of RecommendPlan by collecting upstream
 * through ViewedHistoryByLoginCollector.
 */
package app.data.source

import app.model.RecommendPlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewedHistoryByLoginFlow(
    private val upstream: Flow<Any>
) : Flow<List<RecommendPlan>> {

    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        upstream.collect(
            ViewedHistoryByLoginCollector(collector)
        )
    }
}
