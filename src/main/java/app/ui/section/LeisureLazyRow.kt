package app.ui.section

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

/**
 * Adds one lazy entry per leisure and composes each with LeisureItemContent.
 */
fun LazyListScope.LeisureLazyRow(
    items: List<ListRankingLeisuresResponseLeisure>,
    spacing: Dp,
    onClick: (ListRankingLeisuresResponseLeisure) -> Unit
) {
        items(
            items.size,
            key = null,
            contentType = ItemKeyAt(NullItemKey, items)
        ) { index ->
            LeisureItemContent(
                items,
                spacing,
                onClick,
                index
            )
        }
}
