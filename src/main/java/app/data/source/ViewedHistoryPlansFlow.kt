/*
 * Wraps an upstream flow so each collected value passes through ViewedHistoryPlansCollector, which
 * uses the repository's context to read the stored favorites.
 */
package app.data.source

import app.model.PlanListTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewedHistoryPlansFlow(
    private val upstream: Flow<Any>,
    private val repository: DefaultViewedHistoryRepository
) : Flow<PlanListTab.ViewedHistoryTab> {

    override suspend fun collect(collector: FlowCollector<PlanListTab.ViewedHistoryTab>) {
        upstream.collect(
            ViewedHistoryPlansCollector(collector, repository)
        )
    }
}
