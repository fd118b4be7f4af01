/*
 * Renders a full-width white header with a location's name and the suffix 周辺 appended. It is an
 * extension on LazyItemScope, so it can only be called inside a lazy list item.
 */
package com.taldato.app.ui.features.top

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.taldato.app.model.Location
import com.taldato.app.ui.components.Label2
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.fade
import com.google.accompanist.placeholder.material.placeholder

@Composable
fun LazyItemScope.LocationPlansStickyHeader(location: Location, isLoading: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // The placeholder comes after both paddings, so while isLoading is true a fading block
        // covers only the text area, not the 24 dp side or 4 dp bottom margins.
        Label2(
            text = "${location.locationName}周辺",
            modifier = Modifier
                .padding(bottom = 4.dp)
                .padding(horizontal = 24.dp)
                .placeholder(isLoading, highlight = PlaceholderHighlight.fade())
        )
    }
}
