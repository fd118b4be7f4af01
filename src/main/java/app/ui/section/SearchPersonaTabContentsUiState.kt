/*
 * Results for one search tab: its plans, their total count and an optional error, all empty, zero
 * or null by default.
 */
package app.ui.section

import app.model.RecommendFreeWordPlan
import app.calendar.ErrorMessage

data class SearchPersonaTabContentsUiState(
    val plans: List<RecommendFreeWordPlan> = listOf(),
    val totalPlanCount: Int = 0,
    val errorMessage: ErrorMessage? = null
)
