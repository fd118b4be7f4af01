/*
 * Turns each ListRankingLocationPlansResponse from the upstream flow into a list of RecommendPlan,
 * emitting one list per response. Collecting this flow collects the upstream through
 * RankingLocationPlanCollector, which maps each plan field by field.
 */
package app.ranking

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListRankingLocationPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RankingLocationPlanFlow(
    private val upstream: Flow<ListRankingLocationPlansResponse>
) : Flow<List<RecommendPlan>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        upstream.collect(object : RankingLocationPlanCollector(collector) {})
    }

    private open class RankingLocationPlanCollector(
        private val collector: FlowCollector<List<RecommendPlan>>
    ) : FlowCollector<ListRankingLocationPlansResponse> {
        override suspend fun emit(value: ListRankingLocationPlansResponse) {
            // The upstream plan's name becomes planCode, and favorite and skipLine become
            // isFavorite and isSkipLine. reviewCount is converted with toInt. A response with no
            // plans emits an empty list, not nothing, so the collector still gets a value.
            collector.emit(value.plans.map { plan ->
                RecommendPlan(
                    planCode = plan.name,
                    planName = plan.planName,
                    baseName = plan.baseName,
                    imageUrl = plan.imageUrl,
                    sellingPrice = plan.sellingPrice,
                    regularPrice = plan.regularPrice,
                    discountRate = plan.discountRate,
                    couponDiscount = plan.couponDiscount,
                    isFavorite = plan.favorite,
                    isSkipLine = plan.skipLine,
                    rating = plan.rating,
                    reviewCount = plan.reviewCount.toInt()
                )
            })
        }
    }
}
