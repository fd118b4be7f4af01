/*
 * Fetches ranking bases for the given facet ids as a flow.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListRankingBasesResponse
import kotlinx.coroutines.flow.Flow

interface RankingBasesRepository {
    fun getRankingBases(facetIds: String): Flow<ListRankingBasesResponse>
}
