/*
 * Pairs a ranking kind with the list of RecommendBase items shown for it.
 */
package app.ui.section

import app.model.RecommendBase
import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind

data class HorizontalScrollBaseUiState(
    val kind: ListRankingKindsResponseRankingKind,
    val baseList: List<RecommendBase>,
)
