package app.ranking

import app.model.RecommendPlan
import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind

/**
 * ランキング種別とプランのリストをまとめるデータクラス
 */
data class KindPlanHolder(
        val kind: ListRankingKindsResponseRankingKind,
        val planList: List<RecommendPlan>
)
