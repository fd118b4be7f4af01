/*
 * Decides how many keyword entries to show before an expand control. ExpandableItems subcomposes
 * the items, measures each at its unconstrained width and counts how many fit into visibleCount
 * lines. It then hands that count to content. The measuring layout is zero-sized and places
 * nothing, so only content is drawn. ItemCardList shows that many search-history entries in a
 * FlowRow next to a chevron, and shows all of them once the chevron is tapped.
 */
package app.ui.section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.data.source.SearchHistory
import app.analytics.rememberAnalytics
import com.taldato.app.R
import kotlin.jvm.internal.Ref

@Composable
fun ExpandableItems(
    items: List<String>,
    spacing: Dp,
    visibleCount: Int = 1,
    listItem: @Composable (String) -> Unit,
    content: @Composable (Int) -> Unit
) {
    // Content reads this state, so the first composition gets 0; the value written during
    // measurement then recomposes content with the measured count.
    var count by remember { mutableStateOf(0) }
    SubcomposeLayout { constraints ->
        val totalWidth = constraints.maxWidth
        val measurables =
            subcompose("items") { StringItemsContent(items, listItem) }
        // Empty Constraints are unbounded, so each width is the item's natural single-line width.
        val itemWidths = measurables.map { it.measure(Constraints()).width }
        // Passed by reference into each OffsetExceedsLimit, so the check reads the running width
        // after it is updated below.
        val total = Ref.IntRef()
        var displayed = 0
        var totalCount = 0
        // Counts how many items fit into at most visibleCount lines of the available width
        for (idx in itemWidths.indices) {
            val isFirst = idx == 0
            val size = itemWidths[idx]
            val spacingInt = spacing.roundToPx()
            // Created before total grows but invoked after. A later item is therefore tested with
            // its own width and trailing spacing included, while the first item is tested on its
            // own width alone.
            val wouldExceed = OffsetExceedsLimit(isFirst, size + spacingInt, totalWidth, total)
            // Checked before this item can open a line; displayed is the number of lines opened so
            // far.
            val canAddLine = displayed < visibleCount
            total.element += size + spacingInt
            if (!wouldExceed()) {
                totalCount++
                if (!isFirst) {
                    continue
                }
            } else {
                // An item that overflows with no line left ends the count. When visibleCount is at
                // least 1, a first item wider than the row still opens a line and is counted.
                if (!canAddLine) {
                    break
                }
                // The item wraps, and the new line starts with its own width plus spacing.
                total.element = size + spacingInt
                totalCount++
            }
            // Reached only by the first item or a wrapped item, so each increment is one more
            // line.
            displayed++
        }
        count = totalCount
        // Zero size and an empty placement block keep the measuring pass off screen.
        layout(0, 0, placementBlock = EmptyLayoutBlock)
    }
    content(count)
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ItemCardList(
    modifier: Modifier = Modifier,
    items: List<SearchHistory>,
    onClickItem: (String) -> Unit,
    onClickWebViewItem: (String) -> Unit
) {
    val analytics = rememberAnalytics()
    val current = LocalSoftwareKeyboardController.current
    var isChange by remember { mutableStateOf(false) }
    val itemKeyword = items.map { it.keyword }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ExpandableItems(
            items = itemKeyword,
            spacing = 8.dp,
            listItem = {},
            content = { index ->
                val filtered = if (isChange) items else items.take(if (index < 1) 1 else index)
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    with(TagRowContent(filtered, onClickItem, onClickWebViewItem)) { Content() }
                }
                when (isChange) {
                    true -> {
                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    false -> {
                        Spacer(modifier = Modifier.width(12.dp))
                        // The chevron appears only while collapsed; tapping it hides the software
                        // keyboard when a controller exists, then expands the list.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_outline_chevron_down_normal),
                            contentDescription = "chevron down",
                            modifier = Modifier
                                .clickable {
                                    current?.hide()
                                    isChange = !isChange
                                }
                                .padding(vertical = 8.dp)
                                .size(12.dp)
                                .wrapContentWidth(Alignment.End)
                        )
                    }
                }
            }
        )
    }
}
