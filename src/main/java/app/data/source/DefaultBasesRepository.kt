/*
 * Fetches the ranking bases for one ranking ID as a flow, leaving the wrapping of the call to the
 * shared AppRepository.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListRankingBasesResponse
import kotlinx.coroutines.flow.Flow

/**
 * ベースコンテンツのリポジトリ
 */
class DefaultBasesRepository(
    private val api: TaldatoAppServiceApi,
    private val dataSource: AppRepository,
) : RankingBasesRepository {

    override fun getRankingBases(rankingId: String): Flow<ListRankingBasesResponse> {
        // The request runs on each collection.
        return dataSource.apiFlow { api.taldatoAppServiceListRankingBases(rankingId) }
    }
}
