/*
 * Renders a titled horizontal row of plan cards that all share one width, taken from the longest
 * plan name. Each click opens the plan and logs an analytics event with the card's position, and
 * an optional read-more button can follow the tenth card.
 */
package app.ui.section

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.Arrangement
import app.analytics.logSelectItemInCategory
import app.analytics.rememberAnalytics
import app.calendar.checkMoreButton as CheckMoreButton
import app.calendar.LoadingSpecs
import app.calendar.PlanCard
import app.model.RecommendPlan
import app.ui.navigation.LocalMember
import ui.measureTextWidth

@Composable
fun PlanSection(
    title: String,
    planList: List<RecommendPlan>,
    favorites: Map<String, Boolean>,
    categoryIdAnalytics: String,
    categoryNameAnalytics: String,
    displayCount: Int,
    onClickPlan: (planCode: String) -> Unit,
    onChangeFavorite: (planCode: String, isFavorite: Boolean) -> Unit,
    collapsible: Boolean = false,
    onClickReadMore: () -> Unit = { },
    modifier: Modifier = Modifier,
) {
    // The member is read here, during composition, because the click lambdas below run outside it
    // and only capture this value.
    val member = LocalMember.current
    val analytics = rememberAnalytics()
    // Longest by character count, not by measured width; maxBy throws on an empty planList, so at
    // least one plan is required.
    val rowLongestTitle =
        planList.maxBy { it.baseName.length }.baseName

    // Every card gets this width, e.g. titles of 8 and 20 characters both get the 20-character
    // width.
    val rowWidth =
        measureTextWidth(rowLongestTitle, LoadingSpecs.defaultSpec)
    Text(
        text = title,
        modifier = Modifier.padding(horizontal = 24.dp),
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
    LazyRow(
        modifier = Modifier.padding(bottom = 24.dp),
        contentPadding = PaddingValues(horizontal = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Each click passes the plan code on first, then logs the zero-based index with category,
        // member and displayCount.
        items(planList.size) { index ->
            PlanCard(
                plan = planList[index],
                width = rowWidth,
                favorites = favorites,
                onClickPlan = {
                    onClickPlan(planList[index].planCode)
                    analytics.logSelectItemInCategory(
                        planList[index].planCode,
                        index,
                        categoryNameAnalytics,
                        categoryIdAnalytics,
                        member,
                        displayCount,
                    )
                },
                onChangeFavorite = onChangeFavorite,
            )
            // The button sits inside the tenth item (index 9), after its card; lists with fewer
            // than ten plans never show it.
            if (collapsible && index == 9) {
                CheckMoreButton(onClickReadMore, modifier)
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
