/*
 * Presents a flow of favourite-plan response pages as FavoriteTab values, converting each page
 * through FavoritePlansCollector while the upstream is collected.
 */
package app.data.source

import app.model.PlanListTab
import com.taldato.asoviewapp.models.ListFavoritePlansResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FavoritePlansFlow(
    private val upstream: Flow<ListFavoritePlansResponse>,
) : Flow<PlanListTab.FavoriteTab> {
    override suspend fun collect(collector: FlowCollector<PlanListTab.FavoriteTab>) {
        upstream.collect(FavoritePlansCollector(collector))
    }
}
