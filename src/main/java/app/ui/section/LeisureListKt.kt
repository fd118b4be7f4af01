/*
 * Lays out leisure cards in a horizontally scrolling row whose card width comes from the measured
 * screen width. It also provides a fixed four-slot placeholder row for loading. BoxWithConstraints
 * supplies maxWidth, and the computed width goes to LeisureLazyRow through its `spacing` argument.
 */
package app.ui.section

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldato.asoviewapp.models.ListRankingLeisuresResponseLeisure

@Composable
fun LeisureList(
    leisureList: List<ListRankingLeisuresResponseLeisure>,
    onClick: (ListRankingLeisuresResponseLeisure) -> Unit,
    modifier: Modifier = Modifier
) {
    val horizontalMargin = 24.dp
    val itemSpacing = 8.dp
    BoxWithConstraints(
        modifier = modifier
    ) {
        LazyRow(
            contentPadding = PaddingValues(
                horizontal = horizontalMargin
            ),
            horizontalArrangement = Arrangement.spacedBy(itemSpacing)
        ) {
            // For example, with a maxWidth of 360dp the width is (360 - 24 - 8 × 4.5) / 4.5 = 300
            // / 4.5 ≈ 66.7dp.
            LeisureLazyRow(
                items = leisureList,
                // Card width chosen so that 4.5 cards fit across the available width
                spacing = ((maxWidth - horizontalMargin - (itemSpacing * 4.5f)) / 4.5f),
                onClick = onClick
            )
        }
    }
}

@Composable
fun LoadingRow() {
    Row(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start
    ) {
        // Each of the four placeholders is followed by a weighted spacer, except the last one. The
        // free width is therefore split evenly across three gaps, and the row ends flush with its
        // padding.
        repeat(4) {
            RankingItemPlaceholder()
            if (it < 4 - 1) {
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
