/*
 * Fetches leisure rankings for one curation id and search language as a flow.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListRankingLeisuresResponse
import kotlinx.coroutines.flow.Flow

interface RankingLeisuresRepository {
    fun getRankingLeisures(
        curationId: Int,
        searchLang: String,
    ): Flow<ListRankingLeisuresResponse>
}
