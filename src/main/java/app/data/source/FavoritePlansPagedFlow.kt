/*
 * Wraps an upstream flow so that every value it emits passes through FavoritePlansPagedCollector
 * and arrives as a FavoriteTab.
 */
package app.data.source

import app.model.PlanListTab
import app.model.TemporaryFavoritePlan
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritePlansPagedFlow(
    private val upstream: Flow<Any>,
    private val page: Int,
    private val favoriteNames: List<TemporaryFavoritePlan>
) : Flow<PlanListTab.FavoriteTab> {

    /**
     * The next-page check compares the favorite count against this page size.
     */
    private val pageSize = 20

    override suspend fun collect(collector: FlowCollector<PlanListTab.FavoriteTab>) {
        upstream.collect(
            FavoritePlansPagedCollector(collector, page, favoriteNames, pageSize)
        )
    }
}
