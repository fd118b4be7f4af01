/*
 * invoke emits one empty list to the collector and ignores the cause, which may be null.
 */
package app.ranking

import kotlinx.coroutines.flow.FlowCollector

object SuggestKeywordsSuspendFunction {
    suspend fun <T> invoke(collector: FlowCollector<List<T>>, cause: Throwable?) {
        collector.emit(emptyList())
    }
}
