/*
 * Renders the leisure at index as a RankingLeisureItem sized by spacing. A click forwards that
 * leisure to onClick through LeisureClickAction.
 */
package app.ui.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

@Composable
fun LazyItemScope.LeisureItemContent(
    items: List<ListRankingLeisuresResponseLeisure>,
    spacing: Dp,
    onClick: (ListRankingLeisuresResponseLeisure) -> Unit,
    index: Int
) {
    // index must lie within items; LeisureLazyRow only passes indices below items.size.
    val leisure = items[index]
    RankingLeisureItem(
        leisure,
        modifier = Modifier
            .width(spacing)
            .clickable(onClick = LeisureClickAction(onClick, leisure))
    )
}
