/*
 * Pairs every plan list from upstream with one fixed ranking kind and emits a KindPlanHolder for
 * each list. The wrapping collector carries the kind, and an empty list still yields a holder.
 */
package app.ranking

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingKindPlansFlow(
    private val upstream: Flow<List<RecommendPlan>>,
    private val kind: ListRankingKindsResponseRankingKind
) : Flow<KindPlanHolder> {

    override suspend fun collect(collector: FlowCollector<KindPlanHolder>) {
        upstream.collect(RankingKindPlansFlowCollector(collector, kind))
    }

    class RankingKindPlansFlowCollector<T>(
        private val collector: FlowCollector<KindPlanHolder>,
        private val kind: ListRankingKindsResponseRankingKind
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast matches upstream's declared element type, so it holds for every list
            // emitted.
            val list = value as List<RecommendPlan>
            collector.emit(KindPlanHolder(kind, list))
        }
    }
}
