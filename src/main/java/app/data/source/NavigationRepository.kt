/*
 * Declares navigation data sources: sort keys, faceted navigation for a query and keyword
 * suggestions per user id, each delivered as a flow.
 */
package app.data.source

import app.data.query.FacetedNavigationQuery
import com.taldato.asoviewapp.models.FacetedNavigationV2
import com.taldato.asoviewapp.models.ListSearchSuggestedKeywordsV2Response
import com.taldato.asoviewapp.models.ListSortKeysResponse
import kotlinx.coroutines.flow.Flow

interface NavigationRepository {
    val sortKeys: Flow<ListSortKeysResponse>

    fun getFacetedNavigationV2(query: FacetedNavigationQuery): Flow<FacetedNavigationV2>

    fun getSearchSuggestedKeywordsV2(
        keyword: String,
        uid: Int,
    ): Flow<ListSearchSuggestedKeywordsV2Response>
}
