/*
 * Shows a bold title above a horizontally scrolling row of ItemCard entries, one per RecommendBase
 * in baseList. Each card gets a click handler from PersonaTabItemClickHandler (imported as
 * rememberAnalyticsClickHandler), built from the callback, the whole list, the card's index, the
 * analytics instance, the category name and id, the current member and the tab position.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.rememberAnalytics
import app.calendar.ItemCard
import app.model.RecommendBase
import app.ui.navigation.LocalMember
import app.ui.section.PersonaTabItemClickHandler as rememberAnalyticsClickHandler
import com.google.firebase.analytics.FirebaseAnalytics

@Composable
fun showPersonaSection(
    title: String,
    baseList: List<RecommendBase>,
    categoryIdAnalytics: String,
    categoryNameAnalytics: String,
    tabPosition: Int,
    onClickBase: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The member is read from the LocalMember composition local, so this must be composed under a
    // provider of it.
    val member = LocalMember.current
    val analytics: FirebaseAnalytics = rememberAnalytics()
    Text(
        text = title,
        fontSize = 17.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(
            horizontal = 24.dp
        ),
    )

    // The 24dp content padding matches the title's 24dp horizontal padding, so the first card
    // lines up with the title but can still scroll to the edge.
    LazyRow(
        contentPadding = PaddingValues(horizontal = 24.dp),
        modifier = Modifier.padding(
            bottom = 24.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Items are built by index: a list of 3 gives indices 0, 1 and 2, and each card reads
        // baseList[index] while its handler gets both the list and that index.
        items(baseList.size) { index ->
            ItemCard(
                baseList[index],
                rememberAnalyticsClickHandler(
                    onClickBase,
                    baseList,
                    index,
                    analytics,
                    categoryNameAnalytics,
                    categoryIdAnalytics,
                    member,
                    tabPosition,
                )
            )
        }
    }
}
