/*
 * Builds the recommended-plans section. It reads the first RECOMMEND_PLANS ranking-kinds response
 * for a category, then fetches each kind's plans by name, one kind after another, on the IO
 * dispatcher. It pairs each kind with its plans in a HorizontalScrollPlanUiState and returns the
 * list as a single-value flow.
 */
package app.ranking

import app.ui.section.HorizontalScrollPlanUiState
import com.taldato.asoviewapp.models.ListRankingPlansResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext

class RecommendPlanUseCase(
    private val kindsUseCase: RankingKindsUseCase,
    private val plansSource: RankingPlansSource
) {
    suspend operator fun invoke(
        pageIndex: Int,
        categoryName: String
    ): Flow<List<HorizontalScrollPlanUiState>> {
        // first() waits for one response; if fetching fails, RankingKindsUseCase supplies an empty
        // list, so no plans are requested.
        val kinds =
            kindsUseCase.fetch(
                pageIndex,
                RankingSection.RECOMMEND_PLANS,
                categoryName,
                null
            ).first()
        val kindPlanHolders = mutableListOf<KindPlanHolder>()
        val uiStates = mutableListOf<HorizontalScrollPlanUiState>()
        // Records each kind's position in the response so the results can be placed back in that
        // order.
        val kindPlan = kinds.rankingKinds.mapIndexed { index, rankingKind ->
            index to rankingKind
        }.toMap()

        // Suspends until every kind's plans are collected, so the holders list is complete before
        // ordering.
        withContext(Dispatchers.IO) {
            kinds.rankingKinds
                .asFlow()
                .flatMapConcat { rankingKind ->
                    val plansFlow = plansSource.plansApi.getRankingPlans(rankingKind.name)
                    RankingKindPlansFlow(
                        RankingPlansFlow(plansFlow).catch {
                            emit(listOf())
                        },
                        rankingKind
                    )
                }
                .collect {
                    kindPlanHolders += it
                }
        }
        // Each kind's plans go to the kind's original position in the response.
        kindPlan.forEach { (index, kind) ->
            kindPlanHolders.firstOrNull { it.kind.name == kind.name }?.let {
                uiStates.add(
                    index = index,
                    element = HorizontalScrollPlanUiState(
                        kind = kind,
                        planList = it.planList
                    )
                )
            }
        }
        // Copying gives the flow a snapshot that is emitted once before the flow completes.
        return flowOf(uiStates.toList())
    }
}
