/*
 * Converts each favorite-plans response from the source flow into a list of RecommendPlan,
 * emitting one list per response. Collecting subscribes to the source through a
 * FavoriteLoginPlansCollector that maps each response and forwards it downstream. Unlike the guest
 * variant, the favorite flag comes straight from each plan's own favorite field.
 */
package app.data.source

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListFavoritePlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteLoginPlansFlow(private val source: Flow<ListFavoritePlansResponse>) : Flow<List<RecommendPlan>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        source.collect(FavoriteLoginPlansCollector(collector))
    }

    class FavoriteLoginPlansCollector(private val delegate: FlowCollector<List<RecommendPlan>>) : FlowCollector<ListFavoritePlansResponse> {
        override suspend fun emit(value: ListFavoritePlansResponse) {
            // The field mapping matches FavoriteGuestPlansFlow: name becomes planCode, reviewCount
            // goes through toInt, and the response's plan order is kept.
            delegate.emit(value.plans.map { plan ->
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
