/*
 * Draws one row at the end of a location's section: right-aligned text with a chevron icon, where
 * a tap goes to a click handler built from the location and the click callback.
 * LocationPlansLazyColumn creates one of these for each location and calls Content inside a lazy
 * list item, so Content needs a LazyItemScope receiver.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.app.model.Location
import com.taldato.app.ui.components.IconText
import com.taldato.app.ui.features.theme.LabelColor

class LocationExploreItem(
    private val location: Location,
    private val onClickLocation: (String) -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        // Arrangement.End pushes the text to the right edge, and the 24dp side padding keeps it
        // off both screen edges.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Padding comes before clickable, so the 64dp bottom gap lies outside the tap area and
            // only spaces this row from the next sticky header or the loader item.
            IconText(
                modifier = Modifier
                    .padding(bottom = 64.dp)
                    // Passes the location id, the destination that search takes.
                    .clickable(onClick = LocationClickHandler(onClickLocation, location)),
                rightIcon = R.drawable.ic_outline_chevron_right_normal,
                text = "${location.locationName}のあそびを探す",
                fontSize = 16.sp,
                textColor = LabelColor.Light.primary
            )
        }
    }
}
