/*
 * Pairs every base list from upstream with one fixed ranking kind and emits a KindBaseHolder for
 * each list. The wrapping collector carries the kind, and an empty list still yields a holder.
 */
package app.ranking

import app.model.RecommendBase
import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingKindBasesFlow(
    private val upstream: Flow<List<RecommendBase>>,
    private val kind: ListRankingKindsResponseRankingKind
) : Flow<KindBaseHolder> {

    override suspend fun collect(collector: FlowCollector<KindBaseHolder>) {
        upstream.collect(RankingKindBasesFlowCollector(collector, kind))
    }

    class RankingKindBasesFlowCollector<T>(
        private val collector: FlowCollector<KindBaseHolder>,
        private val kind: ListRankingKindsResponseRankingKind
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The cast matches upstream's declared element type, so it holds for every list
            // emitted.
            val list = value as List<RecommendBase>
            collector.emit(KindBaseHolder(kind, list))
        }
    }
}
