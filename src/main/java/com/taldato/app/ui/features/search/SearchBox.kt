/*
 * Lays out the condition card on search result screens: a back button beside a bordered column of
 * one-line texts for destination, leisure, date and party size. The only state kept here is a
 * remembered expansion flag. The chevron toggles it, and the filter labels can reset it through
 * closeSearchBox. Every tap is handed back to the caller's callbacks, so nothing in this file
 * changes the search condition itself.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.model.ExperienceDate
import com.taldato.app.model.SearchFilter
import com.taldato.app.model.SearchedCondition
import com.taldato.app.ui.components.SearchFilterLabel
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SeparatorColor

/**
 * The condition card over the result lists: back, then the destination, leisure, date and people
 * of the search, each opening its input; the filter toggle opens the search filters.
 */
@Composable
fun SearchBox(
    popBackStack: () -> Unit,
    searchedCondition: SearchedCondition,
    searchFilters: List<SearchFilter>,
    selectedFilter: SearchFilter?,
    onClickLocationCondition: () -> Unit,
    onClickLeisureCondition: () -> Unit,
    onClickDateCondition: () -> Unit,
    onClickPeopleCondition: () -> Unit,
    onClickSearchFilter: (SearchFilter) -> Unit,
) {
    // SearchBoxExpandedInit builds the flag once, and it survives recompositions only while
    // SearchBox stays in the composition. The chevron icon and the filter list both read
    // isExpanded.value.
    val isExpanded = remember(SearchBoxExpandedInit)
    val condition = searchedCondition.searchCondition
    // Top alignment keeps the back arrow level with the first line of the card when the card grows
    // to show filters.
    Row(verticalAlignment = Alignment.Top) {
        IconButton(onClick = popBackStack, modifier = Modifier.size(32.dp)) {
            Icon(
                painter = painterResource(R.drawable.ic_outline_chevron_left_normal),
                contentDescription = "戻る",
                modifier = Modifier.size(16.dp),
            )
        }
        // weight(1f) gives the card all the width left over after the 32dp back button.
        Column(
            modifier = Modifier
                .weight(1f)
                .border(1.dp, SeparatorColor.Light.NoTransparency, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 4.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null destinationName means the search is around the current location, which is
                // shown as 現在地周辺.
                SearchBoxItem(
                    text = searchedCondition.destinationName ?: "現在地周辺",
                    onClick = SearchBoxCardLocationClick(onClickLocationCondition),
                    modifier = Modifier.weight(1f),
                )
                // With no filters there is no toggle, and the filter loop below would draw nothing
                // anyway.
                if (searchFilters.isNotEmpty()) {
                    IconButton(onClick = SearchBoxExpandToggle(isExpanded), modifier = Modifier.size(32.dp)) {
                        Icon(
                            painter = painterResource(
                                if (isExpanded.value) R.drawable.ic_outline_chevron_up_normal else R.drawable.ic_outline_chevron_down_normal
                            ),
                            contentDescription = "絞り込み",
                            modifier = Modifier.size(12.dp),
                        )
                    }
                }
            }
            // A null leisureName means all leisure types.
            SearchBoxItem(
                text = searchedCondition.leisureName ?: "すべてのレジャー",
                onClick = SearchBoxCardLeisureClick(onClickLeisureCondition),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // A null experienceDate falls back to the title of ExperienceDate.ANYTIME.
                SearchBoxItem(
                    text = condition.experienceDate ?: ExperienceDate.ANYTIME.title,
                    onClick = SearchBoxCardDateClick(onClickDateCondition),
                )
                // The party shows as undecided only when both quantities are null. If only one is
                // set, the other shows as 0; for example, adult 2 and child null gives 大人2・子供0.
                SearchBoxItem(
                    text = if (condition.adultQuantity == null && condition.childQuantity == null) {
                        "人数未定"
                    } else {
                        "大人${condition.adultQuantity ?: 0}・子供${condition.childQuantity ?: 0}"
                    },
                    onClick = SearchBoxCardPeopleClick(onClickPeopleCondition),
                )
            }
            // A checked filter is drawn green; tapping it again clears it (SearchViewModel).
            if (isExpanded.value) {
                // A label is checked when its id equals selectedFilter's id, so with no selection
                // no label is checked. closeSearchBox lets a label collapse the list after a tap.
                searchFilters.forEach { filter ->
                    SearchFilterLabel(
                        searchFilter = filter,
                        isChecked = selectedFilter?.id == filter.id,
                        onClick = onClickSearchFilter,
                        closeSearchBox = { isExpanded.value = false },
                    )
                }
            }
        }
    }
}

@Composable
private fun SearchBoxItem(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The text stays on one line, and longer names are clipped at the default overflow. Because
    // the padding comes after clickable, it sits inside the tap area and enlarges it.
    Text(
        text = text,
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp),
        fontSize = 13.sp,
        color = LabelColor.Light.Primary,
        maxLines = 1,
    )
}
