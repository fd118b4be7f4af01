/*
 * Click handler for a plan card. When invoked, it passes the plan code to the item-click callback,
 * then logs a select-item analytics event with the same index and category data.
 */
package app.ui.section

import app.analytics.logSelectItemInCategory
import app.model.RecommendPlan
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

internal class KeywordItemClick(
    private val onItemClick: (String) -> Unit,
    private val items: List<RecommendPlan>,
    private val itemIndex: Int,
    private val analytics: FirebaseAnalytics,
    private val categoryIdKeywordLink: String,
    private val categoryNameKeywordLink: String,
    private val memberKeywordLink: Member?,
    private val firstIndexKeywordLink: Int
) : () -> Unit {
    override fun invoke() {
        // Indexing throws if itemIndex is outside items. The click callback runs before the
        // analytics call.
        onItemClick(items[itemIndex].planCode)
        analytics.logSelectItemInCategory(
            items[itemIndex].planCode,
            itemIndex,
            categoryNameKeywordLink,
            categoryIdKeywordLink,
            memberKeywordLink,
            firstIndexKeywordLink
            )
    }
}
