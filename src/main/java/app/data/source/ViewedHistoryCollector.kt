/*
 * Converts each ListViewedHistoryResponse from upstream into one ViewedHistoryTab for the wrapped
 * collector, copying the plan fields one to one and keeping response order.
 */
package app.data.source

import app.model.PlanListTab
import app.model.ViewedHistoryPlan
import com.taldato.asoviewapp.models.ListViewedHistoryResponse
import kotlinx.coroutines.flow.FlowCollector

class ViewedHistoryCollector(
    private val collector: FlowCollector<PlanListTab.ViewedHistoryTab>,
) : FlowCollector<ListViewedHistoryResponse> {
    /**
     * Unlike the favourite conversion, no page token is carried over, and each single imageUrl is
     * wrapped in a one-element list.
     */
    override suspend fun emit(value: ListViewedHistoryResponse) {
        // viewedHistoryCount is the number of plans in the response.
        collector.emit(
            PlanListTab.ViewedHistoryTab(
                plans = value.plans.map { plan ->
                    ViewedHistoryPlan(
                        name = plan.name,
                        planName = plan.planName,
                        imageUrl = listOf(plan.imageUrl),
                        sellingPrice = plan.sellingPrice,
                        regularPrice = plan.regularPrice,
                        discountRate = plan.discountRate,
                        couponDiscount = plan.couponDiscount,
                        favorite = plan.favorite,
                        skipLine = plan.skipLine,
                        baseName = plan.baseName,
                    )
                },
                viewedHistoryCount = value.plans.size,
            )
        )
    }

}
