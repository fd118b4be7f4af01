/*
 * Asks for another fetch of a tab page only when that page's content is already stored and has a
 * non-empty page token. A missing page or a blank token does nothing.
 */
package app.search.result

import app.search.SearchCondition
import com.taldato.app.ui.features.search.result.SearchResultViewModel

suspend fun FetchNextPagePlans(
    viewModel: SearchResultViewModel,
    page: Int,
    searchCondition: SearchCondition,
) {
    // すでに取得しているplanは
    val pagePlans = viewModel.uiState.value.contentMap[page]
    if (pagePlans != null) {
        // pageTokenあったら次の計画をfetch
        if (!pagePlans.pageToken.isNullOrEmpty()) {
            SearchResultViewModel.launchTabFetch(
                model = viewModel,
                searchCondition = searchCondition,
                isRefresh = true,
                position = page,
            )
        }
    }
}
