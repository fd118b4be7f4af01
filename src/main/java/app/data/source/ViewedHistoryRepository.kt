/*
 * Contract for reading viewed-history and RecommendPlan lists as flows, plus a suspend
 * createViewedHistory call.
 */
package app.data.source

import app.model.PlanListTab
import app.model.RecommendPlan
import kotlinx.coroutines.flow.Flow

interface ViewedHistoryRepository {
    fun getViewedHistory(): Flow<PlanListTab>
    fun getFavoritePlans(): Flow<List<RecommendPlan>>
    suspend fun createViewedHistory()
}
