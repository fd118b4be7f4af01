/*
 * Declares preference storage that streams favorite tabs, boolean flags, login state and
 * recommended plans. It also accepts plan-list updates, flag writes in plain and suspending forms,
 * and both clear and reset.
 */
package app.data.source

import app.model.Plan
import app.model.PlanListTab
import app.model.RecommendPlan
import kotlinx.coroutines.flow.Flow

interface PreferenceRepository {
    fun observeItem(pageParam: String?): Flow<PlanListTab.FavoriteTab>
    fun observeFlags(): Flow<Map<String, Boolean>>
    fun observeLoggedIn(): Flow<Boolean>
    fun observeStatus(): Flow<List<RecommendPlan>>
    fun updateItems(items: List<Plan>)
    fun setFlag(bookingEnd: Boolean, flag: String)
    suspend fun saveFlag(bookingEnd: Boolean, flag: String)
    suspend fun clear()
    fun reset()
}
