/*
 * A persona tab section that lists recommended bases by passing its fields to showPersonaSection,
 * imported as RecommendBaseList. content() composes nothing itself. It returns a lambda that the
 * caller invokes later, and that lambda captures this object's fields. The category name and id
 * returned through the interface are the same values handed to the list.
 */
package app.ui.section

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.RecommendBase
import com.taldato.app.R
import app.ui.section.showPersonaSection as RecommendBaseList

class RecommendBaseSection(
    val contents: List<RecommendBase>,
    val showRecommendTitle: Boolean,
    val title: String,
    val onClickBase: (String) -> Unit,
    private val modifier: Modifier,
    val categoryIdAnalytics: String,
    val categoryNameAnalytics: String,
    private val index: Int
) : PersonaTabSection<List<RecommendBase>> {
    override fun content(): @Composable () -> Unit {
        return {
            Column {
                // When the heading is hidden, a 24dp spacer keeps the same top gap above the list
                // instead.
                if (showRecommendTitle) {
                    Text(
                        text = stringResource(R.string.recommend_area_ranking),
                        modifier = Modifier.padding(horizontal = 24.dp),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                } else {
                    Spacer(Modifier.height(24.dp))
                }
                // The arguments are positional, so their order must match showPersonaSection's
                // parameters. The title field goes to the list, not to the heading, which always
                // uses a string resource.
                RecommendBaseList(
                    title,
                    contents,
                    categoryIdAnalytics,
                    categoryNameAnalytics,
                    index,
                    onClickBase,
                    modifier
                )
            }
        }
    }

    override fun categoryName(): String {
        return categoryNameAnalytics
    }

    override fun categoryId(): String {
        return categoryIdAnalytics
    }
}
