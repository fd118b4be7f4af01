/*
 * Draws the currently chosen age as a text label followed by a small dropdown arrow, inside the
 * caller's row. The label text is read from the ages list using the index held in shared state, so
 * changing that index elsewhere updates the label on recomposition.
 */
package com.taldato.app.ui.features.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.taldato.app.R
import com.taldato.app.ui.components.Label3
import com.taldato.app.ui.features.theme.LabelColor

internal class PeopleAgeLabel(
    private val ages: List<String>,
    private val selectedIndex: MutableState<Int>,
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Looks up the age at the selected index and appends 歳, so ages ["3", "4"] with index 1
        // shows "4歳"; the index must stay within the list, because List access throws otherwise.
        Label3(
            ages[selectedIndex.value] + "歳",
            Modifier.padding(
                top = 8.dp,
                end = 52.dp,
                bottom = 8.dp,
            ),
            color = LabelColor.Light.Secondary,
        )
        // The arrow is decorative, so it has no content description, and it uses the same
        // secondary tint as the label.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_input_arrow_drop_down),
            contentDescription = null,
            modifier = Modifier.size(10.dp),
            tint = LabelColor.Light.Secondary,
        )
    }
}
