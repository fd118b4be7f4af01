/*
 * Turns each ranking-plans response from upstream into one list of RecommendPlan and emits it
 * downstream, keeping the order of the plans. collect wraps the downstream collector in
 * RankingPlansFlowCollector, so each collect call collects upstream again. An error from upstream
 * or from the mapping reaches whoever collects this flow.
 */
package app.ranking

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListRankingPlansResponse
import com.taldato.asoviewapp.models.ListRankingPlansResponsePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingPlansFlow(
    private val upstream: Flow<ListRankingPlansResponse>
) : Flow<List<RecommendPlan>> {

    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        upstream.collect(RankingPlansFlowCollector(collector))
    }

    class RankingPlansFlowCollector<T>(
        private val collector: FlowCollector<List<RecommendPlan>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // The value is cast to ListRankingPlansResponse, so a value of any other type throws
            // ClassCastException.
            val response = value as ListRankingPlansResponse
            val plans: List<ListRankingPlansResponsePlan> = response.plans
            // The arguments are positional, so they must follow the order of RecommendPlan's
            // constructor. reviewCount is narrowed with toInt.
            collector.emit(
                plans.map { rankingPlan ->
                    RecommendPlan(
                        rankingPlan.name,
                        rankingPlan.planName,
                        rankingPlan.baseName,
                        rankingPlan.imageUrl,
                        rankingPlan.sellingPrice,
                        rankingPlan.regularPrice,
                        rankingPlan.discountRate,
                        rankingPlan.couponDiscount,
                        rankingPlan.favorite,
                        rankingPlan.skipLine,
                        rankingPlan.rating,
                        rankingPlan.reviewCount.toInt()
                    )
                }
            )
        }
    }
}
