/*
 * Adapts a flow of FacetedNavigationV2 responses into FacetedNavigationV2All values, with one
 * output per upstream response. Collecting FilterFlow collects the upstream and sends each
 * response through FilterCollector, which rebuilds every list as FacetedNavigationV2ExpandableItem
 * values. Only allLocations and allLeisures keep their nested children, through the mapper's
 * recursive conversion. The other four lists become flat items that are not expandable.
 */
package app.ranking

import app.filter.FacetedNavigationV2All
import app.filter.FacetedNavigationV2ExpandableItem
import com.taldato.asoviewapp.models.FacetedNavigationV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(
    private val upstream: Flow<FacetedNavigationV2>,
    private val mapper: FacetedItemMapper
) : Flow<FacetedNavigationV2All> {
    override suspend fun collect(collector: FlowCollector<FacetedNavigationV2All>) {
        // Each call to collect starts its own upstream collection, with a new collector that wraps
        // the downstream one.
        upstream.collect(object : FilterCollector(collector, mapper) {})
    }

    /**
     * Open because collect creates it as an anonymous subclass. It holds the downstream collector
     * and forwards one converted value for each response.
     */
    private open class FilterCollector(
        private val collector: FlowCollector<FacetedNavigationV2All>,
        private val mapper: FacetedItemMapper
    ) : FlowCollector<FacetedNavigationV2> {
        override suspend fun emit(res: FacetedNavigationV2) {
            // Highlights take displayName as their name as well, so a highlight's name here is its
            // display text and not an upstream name. currentLocations may be null upstream and is
            // then replaced with an empty list. The other five lists are mapped directly.
            collector.emit(
                FacetedNavigationV2All(
                    highlights = res.highlights.map { h ->
                        FacetedNavigationV2ExpandableItem(
                            name = h.displayName,
                            displayName = h.displayName,
                            count = h.count,
                            items = emptyList(),
                            isExpandableItem = false
                        )
                    },
                    popularLocations = res.popularLocations.map { h ->
                        FacetedNavigationV2ExpandableItem(
                            name = h.name,
                            displayName = h.displayName,
                            count = h.count,
                            items = emptyList(),
                            isExpandableItem = false
                        )
                    },
                    popularLeisures = res.popularLeisures.map { h ->
                        FacetedNavigationV2ExpandableItem(
                            name = h.name,
                            displayName = h.displayName,
                            count = h.count,
                            items = emptyList(),
                            isExpandableItem = false
                        )
                    },
                    allLocations = res.allLocations.map { l -> mapper.run { l.toExpandableItem() } },
                    allLeisures = res.allLeisures.map { l -> mapper.run { l.toExpandableItem() } },
                    currentLocations = res.currentLocations?.map { l ->
                        FacetedNavigationV2ExpandableItem(
                            name = l.name,
                            displayName = l.displayName,
                            count = l.count,
                            items = emptyList(),
                            isExpandableItem = false
                        )
                    } ?: emptyList()
                )
            )
        }
    }
}
