/*
 * Shows one search filter as a tappable row with a checkmark icon and its display name, coloured
 * by whether the filter is checked. A tap first calls the close-search-box callback and then
 * passes the row's filter to the click callback. The preview builds three sample filters and shows
 * them all as checked.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.model.SearchFilter
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.asoviewapp.models.FacetedNavigationFilter

@Composable
fun SearchFilterLabel(
    searchFilter: SearchFilter,
    isChecked: Boolean,
    onClick: (SearchFilter) -> Unit,
    closeSearchBox: () -> Unit
) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // The search box is closed before the selection is reported, so the click handler
                // runs after it.
                closeSearchBox()
                onClick(searchFilter)
            }
            .padding(start = 8.dp, top = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is the same drawable in both states; only its tint changes, green when checked
        // and tertiary when not. The content description does not change with the state.
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_solid_checkmark_circle_normal),
            contentDescription = "CheckBox",
            modifier = Modifier.size(16.dp),
            tint = if(isChecked) DefaultSystem.Light.green else LabelColor.Light.teriary
        )
        // A checked filter's name uses the primary label colour; an unchecked one uses the
        // secondary colour.
        Text(
            text = searchFilter.displayName,
            color = if (isChecked) LabelColor.Light.primary else LabelColor.Light.secondary,
            fontSize = 12.sp
        )
    }
}

@Preview
@Composable
fun PreviewSearchFilter() {
    val filters= listOf(
        SearchFilter.create(FacetedNavigationFilter("SPECIAL_DISCOUNT", "アソビュー！超特割！")),
        SearchFilter.create(FacetedNavigationFilter("WAKUWARI", "イベント割")),
        SearchFilter.create(FacetedNavigationFilter("GOTO_COUPON", "全国旅行支援クーポン"))
    )
    Column ( verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start ){
        filters.forEach {
            // Any null entry in the list is skipped, so it draws no row.
            it?.let { searchFilter ->
                SearchFilterLabel(
                    searchFilter,
                    isChecked = true,
                    onClick = {

                    },
                    closeSearchBox = {
                    }
                )
            }
        }
    }
}
