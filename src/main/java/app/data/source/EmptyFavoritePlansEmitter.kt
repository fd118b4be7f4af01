/*
 * Supplies an empty favorites tab: after a 100 ms pause it emits one FavoriteTab with no plans and
 * no next page.
 */
package app.data.source

import app.model.PlanListTab
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class EmptyFavoritePlansEmitter {

    suspend operator fun invoke(
        collector: FlowCollector<PlanListTab.FavoriteTab>
    ) {
        delay(100L)
        collector.emit(
            PlanListTab.FavoriteTab(
                plans = emptyList(),
                nextPage = null
            )
        )
    }
}
