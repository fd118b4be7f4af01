/*
 * Draws one selectable filter row in a ConstraintLayout, indented by depth: name, count, a
 * stretching spacer, a checkbox at the far end, and a divider underneath. The local checked and
 * enabled states are overwritten from the parameters on every recomposition, so the caller's
 * values decide what is shown and a local toggle lasts only until the next recomposition. Tapping
 * the row or the checkbox flips the local state and reports the new value with a one-element list
 * holding the item's name.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.filter.FacetedNavigationV2ExpandableItem
import com.taldato.app.R

@Composable
fun FilterItem(
    checked: Boolean,
    enabled: Boolean,
    filterItem: FacetedNavigationV2ExpandableItem,
    depth: Int = 0,
    onCheckedFilterChange: (Boolean, List<String>) -> Unit,
    spacing: Float,
    modifier: Modifier = Modifier
) {
    // Remembered state is reassigned from the parameter on each recomposition, so the row shows
    // whatever checked value the parent passes whenever it recomposes.
    val isChecked = remember { mutableStateOf(false) }
    isChecked.value = checked
    val enabledCheckBox = remember { mutableStateOf(true) }
    enabledCheckBox.value = enabled
    // Name and count colours follow the local checked state, so they change together with the
    // checkbox.
    val containerColor2 = nameTextColor(isChecked.value)
    val textColor2 = countTextColor(isChecked.value)
    // Nested items are indented by 8dp per depth level
    val surfaceModifier = modifier.fillMaxWidth().padding(start = (depth * 8).dp).clickable {
        // The callback gets the toggled value before the local state flips: a checked row reports
        // false, then shows as unchecked.
        onCheckedFilterChange(!isChecked.value, listOf(filterItem.name))
        isChecked.value = !isChecked.value
    }
    ConstraintLayout(modifier = surfaceModifier) {
        val (title, count, spacer, checkbox, divider) = createRefs()
        Text(
            text = filterItem.displayName,
            color = containerColor2,
            fontSize = 15.sp,
            modifier = modifier.constrainAs(title) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(count.start)
            }.widthIn(min = 0.dp, max = spacing.dp)
        )
        Text(
            text = stringResource(R.string.search_filter_count, filterItem.count),
            color = textColor2,
            fontSize = 12.sp,
            maxLines = 1,
            modifier = modifier.constrainAs(count) {
                // The count sits right after the title, centred on it vertically, and wraps its
                // content within the constraints on one line.
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
                start.linkTo(title.end)
                end.linkTo(spacer.start)
                width = Dimension.preferredWrapContent
            })
        // The spacer stretches across the gap between the count and the checkbox, pushing the
        // checkbox to the end edge.
        Spacer(modifier = Modifier.constrainAs(spacer) {
            start.linkTo(count.end)
            end.linkTo(checkbox.start)
            width = Dimension.fillToConstraints
        })
        // Unlike a row tap, the checkbox sets local state before calling back; both paths pass the
        // same single-name list.
        Checkbox(checked = isChecked.value,
            onCheckedChange = {
                isChecked.value = it
                onCheckedFilterChange(it, listOf(filterItem.name))
            },
            modifier = modifier.size(20.dp).constrainAs(checkbox) {
                top.linkTo(title.top)
                bottom.linkTo(title.bottom)
                start.linkTo(spacer.end)
                end.linkTo(parent.end)
                width = Dimension.preferredWrapContent
            },
            enabled = enabledCheckBox.value,
            colors = checkboxColors()
        )
        // The divider sits 16dp below the title and spans the full row width.
        FilterItemDivider(modifier.padding(top = 16.dp).constrainAs(divider) {
            top.linkTo(title.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        })
    }
}
