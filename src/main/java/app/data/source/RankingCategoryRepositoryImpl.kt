/*
 * Builds the ranking-kinds request from the given ids and category codes, passing the section as
 * its code. It returns the flow that flowScope.apiFlow builds around the API call.
 */
package app.data.source

import app.ranking.RankingSection
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import kotlinx.coroutines.flow.Flow

class RankingCategoryRepositoryImpl(private val api: TaldatoAppServiceApi, private val flowScope: AppRepository) :
    RankingCategoryRepository {
    override fun getRankingKinds(rankingCategoryId: Int, rankingKind: RankingSection, categoryCode: String, parentCategoryCode: String): Flow<*> {
        return flowScope.apiFlow {
            // The limit is fixed at 10 for every call and is not a parameter; both category codes
            // are passed as given.
            api.taldatoAppServiceListRankingKinds(
                rankingCategoryId = rankingCategoryId,
                rankingKind = rankingKind.code,
                limit = 10,
                categoryCode = categoryCode,
                parentCategoryCode = parentCategoryCode
            )
        }
    }
}
