package app.ranking

import app.model.RecommendBase
import com.taldato.asoviewapp.models.ListRankingKindsResponseRankingKind

/**
 * ランキング種別とエリア(バース)のリストをまとめるデータクラス
 */
data class KindBaseHolder(
        val kind: ListRankingKindsResponseRankingKind,
        val baseList: List<RecommendBase>
)
