/*
 * Gives a fallback that emits one FacetedNavigationV2All with all six lists empty, so a collector
 * still receives a value after a failure. It implements the suspend function type, so it can be
 * passed wherever a suspend function of collector and throwable is expected.
 */
package app.ranking

import app.filter.FacetedNavigationV2All
import kotlinx.coroutines.flow.FlowCollector

/** Emits an empty filter set when the upstream flow fails. */
class FilterFallback : suspend (FlowCollector<FacetedNavigationV2All>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<FacetedNavigationV2All>, exception: Throwable) {
        collector.emit(
            FacetedNavigationV2All(
                highlights = emptyList(),
                popularLocations = emptyList(),
                popularLeisures = emptyList(),
                allLocations = emptyList(),
                allLeisures = emptyList(),
                currentLocations = emptyList()
            )
        )
    }
}
