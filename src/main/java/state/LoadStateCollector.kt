/*
 * Collector adapter that wraps each upstream value in LoadState.Loaded before passing it
 * downstream.
 */
package state

import kotlinx.coroutines.flow.FlowCollector

class LoadStateCollector<T>(
    private val downstream: FlowCollector<LoadState<T>>,
): FlowCollector<T> {

    override suspend fun emit(value: T) {
        downstream.emit(LoadState.Loaded(value))
    }
}
