package app.ranking

import com.taldato.asoviewapp.models.ListRepeatablePlansResponse
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty repeatable-plan response when the upstream flow fails. */
class RepeatablePlanFallback {
    /**
     * The cause is ignored. Emits one response whose plans list is empty.
     */
    suspend operator fun invoke(collector: FlowCollector<ListRepeatablePlansResponse>, cause: Throwable?) {
        collector.emit(ListRepeatablePlansResponse(emptyList()))
    }
}
