package app.ranking

import com.taldato.asoviewapp.models.ListRankingLocationPlansResponse
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty ranking response when the upstream flow fails. */
class RankingLocationPlanFallback {
    /**
     * The exception is never read. Collectors get one response with no plans instead of the
     * failure.
     */
    suspend operator fun invoke(
        collector: FlowCollector<ListRankingLocationPlansResponse>,
        exception: Throwable?
    ) {
        collector.emit(ListRankingLocationPlansResponse(plans = emptyList()))
    }
}
