/*
 * Turns each ListRepeatablePlansResponse from the upstream flow into a list of RecommendPlan,
 * emitting one list per response. The field mapping matches RankingLocationPlanFlow's.
 */
package app.ranking

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListRepeatablePlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RepeatablePlanFlow(private val upstream: Flow<ListRepeatablePlansResponse>) : Flow<List<RecommendPlan>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        // Each collect starts its own upstream collection, and this collector wraps the downstream
        // one.
        upstream.collect(object : RepeatablePlanCollector(collector) {})
    }

    private open class RepeatablePlanCollector(private val collector: FlowCollector<List<RecommendPlan>>) : FlowCollector<ListRepeatablePlansResponse> {
        override suspend fun emit(value: ListRepeatablePlansResponse) {
            // name becomes planCode, and favorite and skipLine become isFavorite and isSkipLine.
            // reviewCount is converted with toInt. An empty plans list is still emitted, as an
            // empty list.
            collector.emit(value.plans.map { p ->
                RecommendPlan(
                    planCode = p.name,
                    planName = p.planName,
                    baseName = p.baseName,
                    imageUrl = p.imageUrl,
                    sellingPrice = p.sellingPrice,
                    regularPrice = p.regularPrice,
                    discountRate = p.discountRate,
                    couponDiscount = p.couponDiscount,
                    isFavorite = p.favorite,
                    isSkipLine = p.skipLine,
                    rating = p.rating,
                    reviewCount = p.reviewCount.toInt()
                )
            })
        }
    }
}
