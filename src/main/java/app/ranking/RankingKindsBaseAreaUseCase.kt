/*
 * Loads one page of area-base rankings and pairs each ranking kind with its list of bases. invoke
 * takes the first response for the AREA_BASES section and fills a base list on the IO dispatcher.
 * It then places each kind's UI state at its ranking index. The result is returned in a
 * single-item flow together with the response's next-page token.
 */
package app.ranking

import app.ui.section.HorizontalScrollBaseUiState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class RankingKindsBaseAreaUseCase(
    val service: RankingKindsUseCase,
    val mapper: RankingRepositoryHolder,
) {
    suspend operator fun invoke(
        page: Int,
        numbering: String,
        sort: String,
    ): Flow<HorizontalScrollBasePaging> {
        val response =
            service.fetch(
                page,
                RankingSection.AREA_BASES,
                numbering,
                sort,
            ).first()
        val kindAndBase = ArrayList<HorizontalScrollBaseUiState>()
        val bases = ArrayList<KindBaseHolder>()

        // Insertion by index needs every earlier kind to have a base with the same kind name. With
        // kinds A, B, C and no base for B, adding C at index 2 to a one-item list throws
        // IndexOutOfBoundsException.
        response.rankingKinds.withIndex().associate { (index, rankKind) ->
            index to rankKind
        }.let { rankMap ->
            withContext(Dispatchers.IO) {
                // Fills bases and suspends until it finishes.
                KindBaseListBuilder(
                    response,
                    mapper,
                    bases
                ).build()
            }
            // Insert each kind at its original ranking position.
            rankMap.map { map ->
                bases.find { base -> base.kind.name == map.value.name }
                    ?.let { kindBase -> kindAndBase.add(map.key, HorizontalScrollBaseUiState(map.value , kindBase.baseList)) }
            }
        }
        val rankingAreaBases = kindAndBase.toList()
        val firstRankingAreaBases = flowOf(rankingAreaBases).first()
        return flowOf(HorizontalScrollBasePaging(firstRankingAreaBases, response.nextPageToken))
    }
}
