/*
 * Extension for flow builders or catch blocks that emits a ListRankingLeisuresResponse whose
 * category groups and categories are both empty.
 */
package app.ranking

import com.taldato.asoviewapp.models.ListRankingLeisuresResponse
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ListRankingLeisuresResponse>.emitEmptyLeisures() {
    emit(
        ListRankingLeisuresResponse(
            leisureCategoryGroups = emptyList(),
            leisureCategories = emptyList(),
        )
    )
}
