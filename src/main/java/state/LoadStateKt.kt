/*
 * Turns a flow into LoadState events: Loading first, then Loaded for each upstream value, and a
 * final Error if anything upstream of catch throws.
 */
package state

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

fun <T> Flow<T>.toLoadState(): Flow<LoadState<T>> {
    return object: Flow<LoadState<T>> {
        override suspend fun collect(collector: FlowCollector<LoadState<T>>) {
            this@toLoadState.collect(LoadStateCollector(collector))
        }
    }.onStart {
        emit(LoadState.Loading)
    }.catch {
        emit(LoadState.Error(it))
    }
}
