/*
 * Implements PopularKeywordRepository by handing an API call, with count passed unchanged, to
 * flowScope.apiFlow and returning the flow it builds.
 */
package app.data.source

import com.taldato.asoviewapp.apis.TaldatoAppServiceApi
import com.taldato.asoviewapp.models.ListPopularKeywordsResponse
import kotlinx.coroutines.flow.Flow

class PopularKeywordRepositoryImpl(private val api: TaldatoAppServiceApi, private val flowScope: AppRepository) : PopularKeywordRepository {
    override fun getPopularKeywords(count: Int): Flow<ListPopularKeywordsResponse> {
        return flowScope.apiFlow { api.taldatoAppServiceListPopularKeywords(count) }
    }
}
