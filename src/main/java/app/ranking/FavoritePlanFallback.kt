package app.ranking

import app.model.RecommendPlan
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty plan list when the upstream flow fails. */
class FavoritePlanFallback {
    /**
     * The exception is ignored, so collectors always receive exactly one empty list.
     */
    suspend operator fun invoke(
        collector: FlowCollector<List<RecommendPlan>>,
        exception: Throwable?
    ) {
        collector.emit(emptyList())
    }
}
