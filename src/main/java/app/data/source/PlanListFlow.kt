/*
 * Adapts a flow of plan list responses into a flow of RecommendPlan lists and emits one list per
 * upstream response. Because collect calls upstream.collect, each new collector triggers a fresh
 * collection of the upstream flow.
 */
package app.data.source

import app.model.RecommendPlan
import app.model.TemporaryFavoritePlan
import com.taldato.asoviewapp.models.ListPlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each [ListPlansResponse] to a list of [RecommendPlan], marking the plans
 * whose name matches a plan code in [viewedProductIds].
 */
class PlanListFlow(
  private val upstream: Flow<ListPlansResponse>,
  private val viewedProductIds: List<TemporaryFavoritePlan>,
) : Flow<List<RecommendPlan>> {
  /**
   * Each plan's viewed flag comes from a linear scan of viewedProductIds, so one response costs
   * the number of plans times the number of entries. reviewCount is narrowed with toInt.
   */
  public override suspend fun collect(collector: FlowCollector<List<RecommendPlan>>): Unit =
      upstream.collect { response ->
      collector.emit(
      response.plans.map { plan ->
        RecommendPlan(
              plan.name,
              plan.planName,
              plan.baseName,
              plan.imageUrl,
              plan.sellingPrice,
              plan.regularPrice,
              plan.discountRate,
              plan.couponDiscount,
              viewedProductIds.any { it.planCode == plan.name },
              plan.skipLine,
              plan.rating,
              plan.reviewCount.toInt(),
            )
      },
    )
  }
}
