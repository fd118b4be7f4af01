/*
 * Declares the plan-fetching operations as flows, so callers can depend on them without knowing
 * how responses are fetched or adjusted.
 */
package app.data.source

import app.data.request.FreeWordPlanCountRequest
import com.taldato.asoviewapp.models.ListPlansByFreewordResponse
import com.taldato.asoviewapp.models.ListRankingLocationPlansResponse
import com.taldato.asoviewapp.models.ListRankingPlansResponse
import kotlinx.coroutines.flow.Flow

interface PlanRepository {
    fun getRankingPlans(rankingKindName: String): Flow<ListRankingPlansResponse>

    fun getPlansByFreeword(request: FreeWordPlanCountRequest): Flow<ListPlansByFreewordResponse>

    /**
     * The element type is left open, so callers must cast or inspect emitted values themselves.
     */
    fun getMyPlans(): Flow<*>

    fun getRankingLocationPlans(
        limit: Int,
        apiVersionNum: String,
        latitude: Double,
        longitude: Double
    ): Flow<ListRankingLocationPlansResponse>
}
