/*
 * Runs one free-word plan search for a page and returns the result as a single-item flow of paging
 * data. invoke builds a request from the search condition and takes the first response from the
 * repository's flow. It maps each plan into a RecommendFreeWordPlan and wraps the list with the
 * total count and next-page token. A missing response gives an empty list, a count of 0 and an
 * empty token.
 */
package app.ranking

import app.data.source.PlanRepository
import app.data.request.FreeWordPlanCountRequest
import app.model.RecommendFreeWordPlan
import app.search.SearchCondition
import app.search.result.RecommendPlanPaging
import com.taldato.asoviewapp.models.ListPlansByFreewordResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onCompletion

class FreeWordPlanUseCase(val service: PlanRepository) {
    suspend operator fun invoke(
        page: Int,
        searchCondition: SearchCondition,
        sort: String?
    ): Flow<RecommendPlanPaging> {
        // A null keyword is sent as an empty string, time is always null, and fields asks only for
        // the plans, next-page token and total count read below.
        val freeWordPlanCount =
            FreeWordPlanCountRequest(
                keyword = searchCondition.keyword.orEmpty(),
                page = page,
                areaIds = searchCondition.locations,
                categoryIds = searchCondition.tags,
                genreIds = searchCondition.genre,
                date = searchCondition.date?.toString(),
                time = null,
                sort = sort,
                fields = "plans,nextPageToken,totalCount",
            )
        var response: ListPlansByFreewordResponse? = null
        // The completion handler runs before firstOrNull returns, so this assignment stores the
        // first emitted response, or null if the flow emits nothing.
        response =
            service.getPlansByFreeword(freeWordPlanCount)
                .onCompletion {
                    response = null
                }
                .firstOrNull()

        val items =
            response?.plans?.map {
                RecommendFreeWordPlan(
                    it.name,
                    it.planName,
                    it.baseName,
                    it.imageUrls,
                    it.sellingPrice,
                    it.regularPrice,
                    it.discountRate,
                    it.couponDiscount,
                    it.favorite,
                    it.skipLine,
                    it.location,
                    it.ageLimit,
                    it.rating,
                    it.reviewCount.toInt()
                )
            }.orEmpty()

        val totalCount = response?.totalCount ?: 0
        val nextPageToken = response?.nextPageToken.orEmpty()
        return flowOf(RecommendPlanPaging(if (items.size > 0) items else emptyList(), totalCount, nextPageToken))
    }
}
