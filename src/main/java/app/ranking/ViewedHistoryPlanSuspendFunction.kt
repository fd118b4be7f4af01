/*
 * The operator invoke emits one empty list to the collector and ignores the non-null cause.
 */
package app.ranking

import kotlinx.coroutines.flow.FlowCollector

object ViewedHistoryPlanSuspendFunction {
    suspend operator fun <T> invoke(collector: FlowCollector<List<T>>, cause: Throwable) {
        collector.emit(emptyList<T>())
    }
}
