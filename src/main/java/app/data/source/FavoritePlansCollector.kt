/*
 * Lets raw ListFavoritePlansResponse pages be sent to a FavoriteTab collector. Each page becomes
 * exactly one FavoriteTab, forwarded at once, with plans kept in response order and nextPageToken
 * passed through as nextPage.
 */
package app.data.source

import app.model.FavoritePlan
import app.model.PlanListTab
import com.taldato.asoviewapp.models.ListFavoritePlansResponse
import kotlinx.coroutines.flow.FlowCollector

class FavoritePlansCollector(
    private val collector: FlowCollector<PlanListTab.FavoriteTab>,
) : FlowCollector<ListFavoritePlansResponse> {
    override suspend fun emit(value: ListFavoritePlansResponse) {
        collector.emit(
            PlanListTab.FavoriteTab(
                plans = value.plans.map {
                    FavoritePlan(
                        name = it.name,
                        planName = it.planName,
                        imageUrl = listOf(it.imageUrl),
                        sellingPrice = it.sellingPrice,
                        regularPrice = it.regularPrice,
                        discountRate = it.discountRate,
                        couponDiscount = it.couponDiscount,
                        favorite = it.favorite,
                        skipLine = it.skipLine,
                        baseName = it.baseName,
                    )
                },
                nextPage = value.nextPageToken,
            )
        )
    }
}
