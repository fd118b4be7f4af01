/*
 * Backs navigation screens with API data: sort keys, faceted navigation and search keyword
 * suggestions. Every API request goes through the request executor's apiFlow, which receives the
 * call as a lambda. Suggestions for out-of-range keywords are answered locally with an empty list.
 */
package app.data.source

import app.data.query.FacetedNavigationQuery
import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.FacetedNavigationV2
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2Response
import com.taldato.asoviewapp.models.ListSortKeysResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class DefaultNavigationRepository(
    private val api: TaldatoAppServiceApi,
    private val requestExecutor: AppRepository,
) : NavigationRepository {
    override val sortKeys: Flow<ListSortKeysResponse>
        get() = requestExecutor.apiFlow { api.taldatoAppServiceListSortKeys() }

    override fun getFacetedNavigationV2(
        query: FacetedNavigationQuery,
    ): Flow<FacetedNavigationV2> = requestExecutor.apiFlow {
        // Query fields are passed by position, so their order must match the API method's
        // parameter order.
        api.taldatoAppServiceGetFacetedNavigationV2(
            query.sectionId,
            query.persona,
            query.keyword,
            query.areaIds,
            query.categoryIds,
            query.date,
            query.readMask,
            query.latitude,
            query.longitude,
        )
    }

    override fun getSearchSuggestedKeywordsV2(
        keyword: String,
        uid: Int,
    ): Flow<ListSearchSuggestedKeywordsV2Response> {
        val length = keyword.length
        // The range is inclusive and counts UTF-16 chars. "a" (1) or a 21-char keyword skips the
        // network, while "ab" (2) through 20 chars calls the API.
        return if (length in 2..20) {
            requestExecutor.apiFlow {
                api.taldatoAppServiceListSearchSuggestedKeywordsV2(
                    keyword,
                    uid
                )
            }
        } else {
            // Cold flow that emits one response with no keywords and then completes.
            flow {
                emit(
                    ListSearchSuggestedKeywordsV2Response(
                        listOf(),
                    )
                )
            }
        }
    }
}
