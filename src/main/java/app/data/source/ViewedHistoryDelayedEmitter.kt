package app.data.source

import app.model.RecommendPlan
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Waits briefly, then emits an empty list.
 */
class ViewedHistoryDelayedEmitter(
  private val collector: FlowCollector<List<RecommendPlan>>,
) {
  suspend fun emitEmpty(): Unit {
    // Cancellation during this 100 ms wait means the empty list is never emitted.
    delay(100)
    collector.emit(emptyList())
  }
}
