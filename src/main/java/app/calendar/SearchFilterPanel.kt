/*
 * Draws a horizontal bar of search filter items, one for each SearchFilterType value shown.
 * renderSortPanel walks the enum in declaration order, puts dividers between items and gives each
 * equal width. renderSearchFilter draws each item's icon and label, coloured from the current
 * search condition and sort options. Taps go back to the caller with the tapped filter.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar.SearchFilterType as SearchFilter
import app.search.SearchCondition
import theme.AppColors
import com.taldato.asoviewapp.models.ListSortKeysResponseSortKey

@Composable
fun renderSearchFilter(
    searchFilter: SearchFilter,
    sortOptions: List<ListSortKeysResponseSortKey>,
    searchCondition: SearchCondition,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // width is used for both the top padding and the icon size, so changing it changes both.
    val width = 12.dp
    val padding = 8.dp
    // Modifier order matters: clickable comes before padding, so the padded margin is tappable
    // too. background comes after padding, so only the inner area is painted white.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier =
            modifier
                .clickable { onClick() }
                .padding(
                    start = padding,
                    top = width,
                    end = padding,
                    bottom = padding,
                )
                .background(Color.White),
    ) {
        // The icon and the label call getIndicatorColor with the same arguments, so they always
        // share one colour.
        Icon(
            painter = painterResource(searchFilter.iconRes),
            contentDescription = "search filter icon",
            modifier = Modifier.size(width),
            tint = searchFilter.getIndicatorColor(searchCondition, sortOptions),
        )
        Spacer(Modifier.width(4.dp))
        Text(
            text = stringResource(searchFilter.labelRes),
            fontSize = 12.sp,
            color = searchFilter.getIndicatorColor(searchCondition, sortOptions),
        )
    }
}

@Composable
fun renderSortPanel(
    searchCondition: SearchCondition,
    sortOptions: List<ListSortKeysResponseSortKey>,
    onClick: (filter: SearchFilter) -> Unit,
    modifier: Modifier = Modifier,
) {
    val smallSpace = 4.dp
    val space = 16.dp
    Row(
        modifier = modifier.padding(horizontal = space, vertical = smallSpace),
        horizontalArrangement = Arrangement.spacedBy(smallSpace, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        SearchFilter.values().forEachIndexed { index, filter ->
            // 並び替えの選択肢がない場合は SORT を表示しない
            if (filter != SearchFilter.SORT || sortOptions.isNotEmpty()) {
                // The index is the position in values(), so a divider goes before every shown item
                // except the one declared first.
                if (index != 0) {
                    // 項目間の縦の区切り線
                    Spacer(modifier = Modifier.width(1.dp).height(space).background(AppColors.divider))
                }
                // weight(1f) gives each shown filter an equal share of the row. The lambda
                // captures filter, so the caller learns which item was tapped.
                renderSearchFilter(filter, sortOptions, searchCondition, { onClick(filter) }, Modifier.weight(1f))
            }
        }
    }
}
