/*
 * Turns a plan-list response into one page of the favorites tab. Each upstream value is cast to
 * ListPlansResponse, its plans become FavoritePlan entries, and the page is forwarded downstream
 * with a next-page marker. A plan is flagged favorite when its name equals the planCode of any
 * supplied local favorite.
 */
package app.data.source

import app.model.FavoritePlan
import app.model.PlanListTab
import app.model.TemporaryFavoritePlan
import com.taldato.asoviewapp.models.ListPlansResponse
import kotlinx.coroutines.flow.FlowCollector

class FavoritePlansPagedCollector(
    private val collector: FlowCollector<PlanListTab.FavoriteTab>,
    private val page: Int,
    private val favoriteNames: List<TemporaryFavoritePlan>,
    private val pageSize: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // Any value that is not a ListPlansResponse throws ClassCastException here.
        val plansResponse = value as ListPlansResponse
        val nextPage = page + 1
        collector.emit(
            PlanListTab.FavoriteTab(
                plans = plansResponse.plans.map { plan ->
                    FavoritePlan(
                        name = plan.name,
                        planName = plan.planName,
                        imageUrl = listOf(plan.imageUrl),
                        sellingPrice = plan.sellingPrice,
                        regularPrice = plan.regularPrice,
                        discountRate = plan.discountRate,
                        couponDiscount = plan.couponDiscount,
                        favorite = favoriteNames.any { fn -> fn.planCode == plan.name },
                        skipLine = plan.skipLine,
                        baseName = plan.baseName
                    )
                },
                // A further page exists while more favorites remain than the loaded pages cover
                nextPage = if (favoriteNames.size > pageSize * nextPage) {
                    // Example: with pageSize 20 and page 1, nextPage is 2. For 45 favorites, 45 >
                    // 40, so "2" is emitted; for 40 favorites the result is null.
                    nextPage.toString()
                } else {
                    null
                }
            )
        )
    }
}
