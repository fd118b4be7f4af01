/*
 * Waits 100 ms, then emits one empty favourite list to the given collector.
 */
package app.data.source

import app.model.FavoritePlan
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class NotLoginFavoriteEmitter(
    private val collector: FlowCollector<List<FavoritePlan>>,
) {
    suspend operator fun invoke() {
        delay(100)
        collector.emit(emptyList())
    }
}
