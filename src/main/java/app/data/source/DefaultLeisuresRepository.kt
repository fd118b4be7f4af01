/*
 * Exposes ranking leisures as a flow by passing the ranking type and area code unchanged to the
 * API call wrapped in dataSource.apiFlow.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListRankingLeisuresResponse
import kotlinx.coroutines.flow.Flow

class DefaultLeisuresRepository(
    private val api: TaldatoAppServiceApi,
    private val dataSource: AppRepository,
) : RankingLeisuresRepository {

    override fun getRankingLeisures(
        rankingType: Int,
        areaCode: String,
    ): Flow<ListRankingLeisuresResponse> = dataSource.apiFlow {
        api.taldatoAppServiceListRankingLeisures(rankingType, areaCode)
    }
}
