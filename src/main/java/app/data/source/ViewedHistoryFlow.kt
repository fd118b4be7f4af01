/*
 * Presents a flow of viewed-history responses as ViewedHistoryTab values; work starts only when
 * collect runs the upstream, and ViewedHistoryCollector maps each value.
 */
package app.data.source

import app.model.PlanListTab
import com.taldato.asoviewapp.models.ListViewedHistoryResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewedHistoryFlow(
    private val upstream: Flow<ListViewedHistoryResponse>,
) : Flow<PlanListTab.ViewedHistoryTab> {

    override suspend fun collect(collector: FlowCollector<PlanListTab.ViewedHistoryTab>) {
        upstream.collect(ViewedHistoryCollector(collector))
    }
}
