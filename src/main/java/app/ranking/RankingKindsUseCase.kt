/*
 * Fetches ranking kinds for a page, section and category from RankingCategoryRepository as a Flow.
 * An upstream failure ends in an empty response instead of an exception.
 */
package app.ranking

import app.data.source.RankingCategoryRepository
import com.taldato.asoviewapp.models.ListRankingKindsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch

class RankingKindsUseCase(private val rankingRepository: RankingCategoryRepository) {
    fun fetch(
        pageIndex: Int,
        rankingSection: RankingSection,
        categoryName: String,
        centerId: String?
    ): Flow<ListRankingKindsResponse> {
        // A null centerId reaches the repository as an empty string, and the repository's result
        // is cast to Flow<ListRankingKindsResponse>.
        return (rankingRepository.getRankingKinds(pageIndex, rankingSection, categoryName, centerId.orEmpty()) as Flow<ListRankingKindsResponse>)
            .catch {
                emit(
                    ListRankingKindsResponse(
                        rankingKinds = listOf(),
                        nextPageToken = null
                    )
                )
            }
    }
}
