/*
 * Renders the plan at itemIndex as a PlanCard inside a lazy list item. Its click is wired to a
 * KeywordItemClick that carries the same list, index and analytics context.
 */
package app.ui.section

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.calendar.PlanCard
import app.model.RecommendPlan
import com.taldato.asoviewapp.models.Member
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
internal fun LazyItemScope.KeywordItemsContent(
    items: List<RecommendPlan>,
    cardWidth: Float,
    favorites: Map<String, Boolean>,
    showFavoriteIcon: Boolean,
    onChangeFavorite: (String, Boolean) -> Unit,
    onItemClick: (String) -> Unit,
    analytics: FirebaseAnalytics,
    categoryIdKeywordLink: String,
    categoryNameKeywordLink: String,
    memberKeywordLink: Member?,
    firstIndexKeywordLink: Int,
    itemIndex: Int
) {
    PlanCard(
        items[itemIndex],
        cardWidth.dp,
        favorites,
        showFavoriteIcon,
        KeywordItemClick(
            onItemClick,
            items,
            itemIndex,
            analytics,
            categoryIdKeywordLink,
            categoryNameKeywordLink,
            memberKeywordLink,
            firstIndexKeywordLink,
        ),
        onChangeFavorite,
    )
}
