/*
 * Fetches the bases for each ranking kind and appends one KindBaseHolder per emitted list to the
 * caller's resultList; a failed fetch is turned into an empty list.
 */
package app.ranking

import com.taldato.asoviewapp.models.ListRankingKindsResponse
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat

class KindBaseListBuilder(
        private val response: ListRankingKindsResponse,
        private val holder: RankingRepositoryHolder,
        private val resultList: MutableList<KindBaseHolder>
) {

    /**
     * flatMapConcat handles one kind at a time, so resultList follows rankingKinds order; build
     * returns nothing.
     */
    suspend fun build() {
        response.rankingKinds.asFlow()
                .flatMapConcat { kind ->
                    RankingKindBasesFlow(
                            RankingBasesFlow(holder.api.getRankingBases(kind.name))
                                    .catch { emit(emptyList()) },
                            kind
                    )
                }
                .collect { resultList.add(it) }
    }
}
