package app.ranking

import app.model.RecommendPlan
import kotlinx.coroutines.flow.FlowCollector

// On an upstream error, emits an empty plan list instead.
internal suspend fun emptyPlansFallback(
    collector: FlowCollector<List<RecommendPlan>>,
    cause: Throwable
) {
    // cause is dropped, so downstream cannot tell a failure from an empty result.
    collector.emit(emptyList())
}
