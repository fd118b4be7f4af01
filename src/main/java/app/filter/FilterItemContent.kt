/*
 * Draws a filter header row: a back button and a search label showing the selected filter's title,
 * with both wired to the same onClick.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.calendar.BackButton
import app.calendar.SearchLabelButton
import app.theme.LabelColors

@Composable
private fun RowScope.FilterItemContent(
    onClick: () -> Unit,
    filterState: SearchFilterState,
    modifier: Modifier
) {
    // remember keyed on onClick keeps one wrapper and builds a new one only when onClick changes.
    BackButton(popBackStack = remember(onClick) { ActionCallbackVariant(onClick) })
    // weight(1f) gives the label all remaining row width and needs the RowScope receiver.
    SearchLabelButton(
        text = stringResource(filterState.selectedFilter.titleRes),
        color = LabelColors.grey1,
        onClickSearchLabel = onClick,
        modifier = modifier.weight(1f)
    )
}
