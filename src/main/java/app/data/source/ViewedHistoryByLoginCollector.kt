/*
 * Maps each upstream value, cast to ListViewedHistoryResponse, to a list of RecommendPlan and
 * emits that list to the wrapped collector.
 */
package app.data.source

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListViewedHistoryResponse
import kotlinx.coroutines.flow.FlowCollector

class ViewedHistoryByLoginCollector(
    private val collector: FlowCollector<List<RecommendPlan>>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value of another type throws ClassCastException.
        val listViewedHistoryResponse = (value as ListViewedHistoryResponse).plans
        // The favorite flag is taken directly from the response here, whereas the tab collectors
        // match plans against locally stored favorites. The response's name becomes planCode, and
        // reviewCount is converted with toInt().
        collector.emit(
            listViewedHistoryResponse.map { plan ->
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
            }
        )
    }
}
