/*
 * Bundles a PlanSection's arguments in an object implementing PersonaTabSection, so a tab can
 * expose the plan row together with its analytics category name and id. content() builds a new
 * composable lambda on each call, which places a 24dp spacer above the section.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.model.RecommendPlan

class PlanSectionContent(
    val contents: List<RecommendPlan>,
    val title: String,
    val favorites: Map<String, Boolean>,
    val collapsible: Boolean,
    val onClickPlan: (planCode: String) -> Unit,
    val onChangeFavorite: (planCode: String, isFavorite: Boolean) -> Unit,
    val onClickReadMore: () -> Unit,
    private val modifier: Modifier,
    val categoryIdAnalytics: String,
    val categoryNameAnalytics: String,
    private val displayCount: Int
) : PersonaTabSection<List<RecommendPlan>> {

    /**
     * Both category accessors return the same strings that PlanSection sends with its click
     * events.
     */
    override fun categoryName(): String = categoryNameAnalytics
    override fun categoryId(): String = categoryIdAnalytics

    /**
     * The stored modifier goes to PlanSection, where only the read-more button uses it; the Column
     * itself uses the default Modifier.
     */
    override fun content(): @Composable () -> Unit {
        return {
            Column(
                Modifier,
                Arrangement.Top,
                Alignment.Start
            ) {
                Spacer(Modifier.height(24.dp))
                PlanSection(
                    title,
                    contents,
                    favorites,
                    categoryIdAnalytics,
                    categoryNameAnalytics,
                    displayCount,
                    onClickPlan,
                    onChangeFavorite,
                    collapsible,
                    onClickReadMore,
                    modifier
                )
            }
        }
    }
}
