/*
 * Turns each plan-list response from the source flow into a list of RecommendPlan. A plan is
 * marked as a favorite when its code is in a fixed list of guest favorites. Collecting this flow
 * collects the source through a FavoriteGuestPlansCollector, which maps each response and passes
 * it to the downstream collector, so each source emission yields one list.
 */
package app.data.source

import app.model.RecommendPlan
import app.model.TemporaryFavoritePlan
import com.taldato.asoviewapp.models.ListPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoriteGuestPlansFlow(private val source: Flow<ListPlansResponse>, private val guestFavorites: List<TemporaryFavoritePlan>) : Flow<List<RecommendPlan>> {
    override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>) {
        source.collect(FavoriteGuestPlansCollector(collector, guestFavorites))
    }

    class FavoriteGuestPlansCollector(private val delegate: FlowCollector<List<RecommendPlan>>, private val guestFavorites: List<TemporaryFavoritePlan>) :
        FlowCollector<ListPlansResponse> {
        override suspend fun emit(value: ListPlansResponse) {
            // The plan's name becomes planCode, and that same name is matched against each guest
            // favorite's planCode. With an empty guestFavorites list, no plan is a favorite.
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
                    isFavorite = guestFavorites.any { it.planCode == plan.name },
                    isSkipLine = plan.skipLine,
                    rating = plan.rating,
                    reviewCount = plan.reviewCount.toInt()
                )
            })
        }
    }
}
