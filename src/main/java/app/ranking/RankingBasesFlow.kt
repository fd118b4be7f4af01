/*
 * Turns a flow of ranking-bases responses into a flow of RecommendBase lists, one list per
 * response and in the same order. collect wraps the downstream collector in
 * RankingBasesFlowCollector, which copies each base's fields into a RecommendBase. Each collect
 * call collects upstream again.
 */
package app.ranking

import app.model.RecommendBase
import com.taldato.asoviewapp.models.ListRankingBasesResponse
import com.taldato.asoviewapp.models.ListRankingBasesResponseBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingBasesFlow(
    private val upstream: Flow<ListRankingBasesResponse>
) : Flow<List<RecommendBase>> {

    override suspend fun collect(collector: FlowCollector<List<RecommendBase>>) {
        upstream.collect(RankingBasesFlowCollector(collector))
    }

    class RankingBasesFlowCollector<T>(
        private val collector: FlowCollector<List<RecommendBase>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The value is cast to ListRankingBasesResponse, so an element of any other type
            // throws ClassCastException here.
            val response = value as ListRankingBasesResponse
            val bases: List<ListRankingBasesResponseBase> = response.bases
            // The arguments are positional, so they must follow the order of RecommendBase's
            // constructor.
            collector.emit(bases.map { rankingBase ->
                RecommendBase(
                    rankingBase.name,
                    rankingBase.baseName,
                    rankingBase.location,
                    rankingBase.rating,
                    rankingBase.reviewCount.toInt(),
                    rankingBase.imageUrl,
                    rankingBase.skipLine
                )
            })
        }
    }
}
