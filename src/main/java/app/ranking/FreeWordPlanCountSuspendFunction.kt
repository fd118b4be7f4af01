package app.ranking

import kotlinx.coroutines.flow.FlowCollector

object FreeWordPlanCountSuspendFunction {
    object NullProvider : () -> Any? {
        override fun invoke(): Any? = null
    }

    /**
     * Emits nothing; collector and cause are both ignored.
     */
    suspend fun <T> invoke(collector: FlowCollector<T>, cause: Throwable?) {
        // The provider is only referenced, never invoked.
        NullProvider
    }
}
