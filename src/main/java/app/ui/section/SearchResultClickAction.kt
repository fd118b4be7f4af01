/*
 * Click handler for one search result plan. It forwards the plan code to the callback, then logs
 * the selection with a fixed search-results category title, the row index, the member, the target
 * persona name and the keyword.
 */
package app.ui.section

import app.analytics.logSelectItem
import app.model.RecommendFreeWordPlan
import app.search.SearchCondition
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

internal class SearchResultClickAction(
    private val onClick: (String) -> Unit,
    private val item: RecommendFreeWordPlan,
    private val analytics: FirebaseAnalytics,
    private val index: Int,
    private val member: Member?,
    private val indexedPersona: IndexWithPersona,
    private val searchCondition: SearchCondition
) : () -> Unit {
    override fun invoke() {
        // The callback runs before logging, so an exception thrown by onClick skips the log.
        onClick(item.planCode)
        analytics.logSelectItem(
            code = item.planCode,
            index = index,
            categoryTitle = "検索結果",
            member = member,
            targetPersona = indexedPersona.second.name,
            searchTerm = searchCondition.keyword,
        )
    }
}
