/*
 * Implements a suspend function of a collector and a throwable whose body emits nothing, so
 * invoking it leaves the collector untouched.
 */
package app.ranking

import kotlinx.coroutines.flow.FlowCollector

class FreeWordPlanCountSuspendFunction : suspend (FlowCollector<Int>, Throwable) -> Unit {
    object NullProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    override suspend fun invoke(collector: FlowCollector<Int>, cause: Throwable) {
        // The provider is only referenced, never invoked.
        NullProvider
    }
}
