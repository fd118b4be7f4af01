/*
 * Contract for the ranking kinds of a category and section; the returned flow's element type is
 * left open as Flow<*>.
 */
package app.data.source

import app.ranking.RankingSection
import kotlinx.coroutines.flow.Flow

interface RankingCategoryRepository {
    fun getRankingKinds(rankingCategoryId: Int, rankingKind: RankingSection, categoryCode: String, parentCategoryCode: String): Flow<*>
}
