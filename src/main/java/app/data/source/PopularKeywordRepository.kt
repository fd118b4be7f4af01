/*
 * Contract for getting popular keywords as a flow of API responses, sized by count.
 */
package app.data.source

import com.taldato.asoviewapp.models.ListPopularKeywordsResponse
import kotlinx.coroutines.flow.Flow

interface PopularKeywordRepository {
    fun getPopularKeywords(count: Int): Flow<ListPopularKeywordsResponse>
}
