/*
 * Holds one ranking kind together with the recommended plans shown for it.
 */
package app.ui.section

import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind
import app.model.RecommendPlan

data class HorizontalScrollPlanUiState(
    val kind: ListRankingKindsResponseRankingKind,
    val planList: List<RecommendPlan>,
)
