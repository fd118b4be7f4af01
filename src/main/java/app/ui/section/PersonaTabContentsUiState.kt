/*
 * Holds everything one persona tab shows, with every list empty by default, so a state built with
 * no arguments draws no content.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListRankingLeisuresResponse
import app.model.RecommendPlan
import app.ui.section.HorizontalScrollPlanUiState as RecommendListItem

data class PersonaTabContentsUiState(
    val locationRankingPlans: List<RecommendPlan> = emptyList(),
    val leisuresRanking: ListRankingLeisuresResponse = ListRankingLeisuresResponse(emptyList(), emptyList()),
    val recommendList: List<RecommendListItem> = emptyList(),
    val viewedHistory: List<RecommendPlan> = emptyList(),
    val repeatable: List<RecommendPlan> = emptyList(),
    val favorite: List<RecommendPlan> = emptyList(),
    val baseArea: List<HorizontalScrollBaseUiState> = emptyList(),
    var isFirstViewShownMap: Boolean = false,
    var isPersonalInfoShownMap: Boolean = false,
)
