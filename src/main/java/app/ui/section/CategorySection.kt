/*
 * Adapts one recommendation category to the PersonaTabSection contract. The analytics id and name
 * come straight from constructor values. content() returns a composable that shows the category's
 * plans as a horizontal scroll list under a title.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.RecommendPlan

class CategorySection(
    val contents: List<RecommendPlan>,
    val title: String,
    val favorites: Map<String, Boolean>,
    val onClickPlan: (String) -> Unit,
    val onChangeFavorite: (String, Boolean) -> Unit,
    private val modifier: Modifier,
    val categoryIdAnalytics: String,
    val categoryNameAnalytics: String,
    private val itemCount: Int
) : PersonaTabSection<List<RecommendPlan>> {

    override fun categoryName(): String = categoryNameAnalytics

    override fun categoryId(): String = categoryIdAnalytics

    /**
     * A new lambda is returned on each call. The list gets the same analytics id and name that
     * categoryId() and categoryName() report, so its logged events match the section's.
     */
    override fun content(): @Composable () -> Unit = {
        Column {
            // A fixed 24dp gap sits above the list.
            Spacer(Modifier.height(24.dp))
            HorizontalScrollPlanList(
                title,
                contents,
                favorites,
                categoryIdAnalytics,
                categoryNameAnalytics,
                itemCount,
                onClickPlan,
                onChangeFavorite,
                modifier,
            )
        }
    }
}
