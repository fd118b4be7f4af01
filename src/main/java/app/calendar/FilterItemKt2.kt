/*
 * Lays out one filter row: the item's display name, its count, a flexible spacer and a checkbox,
 * chained across a ConstraintLayout. The checked state lives in local state but is overwritten
 * from the checked parameter on every recomposition. A tap on the row and a tap on the checkbox
 * both change that state and report it with a one-element list holding the item's name. The
 * expanded flag only enables or disables the checkbox, so a row tap still toggles while expanded
 * is false.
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.filter.FacetedNavigationV2ExpandableItem
import com.taldato.app.R

@Composable
fun FilterItem(
    checked: Boolean,
    expanded: Boolean,
    filterItem: FacetedNavigationV2ExpandableItem,
    onCheckedFilterChange: (Boolean, List<String>) -> Unit,
    spacing: Dp,
    modifier: Modifier = Modifier,
) {
    // This state is reassigned from checked on each recomposition, so a toggle the caller does not
    // pass back is replaced by the caller's value.
    val checkedState = remember { mutableStateOf(false) }
    checkedState.value = checked
    val expandState = remember { mutableStateOf(true) }
    expandState.value = expanded
    val nameColor = nameTextColor(checkedState.value)
    val countColor = countTextColor(checkedState.value)
    // A row tap inverts the current state and reports the result, so tapping an unchecked row
    // reports (true, [name]).
    ConstraintLayout(
        modifier = modifier
            .clickable(onClick = {
                checkedState.value = checkedState.value.not()
                onCheckedFilterChange(checkedState.value, listOf(filterItem.name))
            })
            .padding(
                top = 12.dp,
                bottom = 12.dp
            )
            .fillMaxWidth()
    ) {
        val (nameRef, countRef, spacerRef, checkboxRef) = createRefs()

        // The name is centred vertically in the row and capped at the spacing width, so a long
        // name wraps instead of pushing the count and checkbox aside.
        Text(
            text = filterItem.displayName,
            modifier = modifier
                .constrainAs(nameRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(countRef.start)
                }
                .widthIn(0.dp, spacing),
            color = nameColor,
            fontSize = 15.sp,
        )
        // The count is formatted from a string resource with the item's count, kept to one line
        // and aligned vertically with the name.
        Text(
            text = stringResource(R.string.search_filter_count, filterItem.count),
            modifier = modifier.constrainAs(countRef) {
                top.linkTo(nameRef.top)
                bottom.linkTo(nameRef.bottom)
                start.linkTo(nameRef.end)
                end.linkTo(spacerRef.start)
                width = Dimension.preferredWrapContent
            },
            color = countColor,
            fontSize = 13.sp,
            maxLines = 1,
        )
        // Takes up the remaining width so the checkbox sits at the end of the row.
        Spacer(
            modifier = Modifier.constrainAs(spacerRef) {
                start.linkTo(countRef.end)
                end.linkTo(checkboxRef.start)
                width = Dimension.fillToConstraints
            }
        )
        // The checkbox reports the value it is given instead of inverting the state, and it is
        // disabled while expanded is false.
        Checkbox(
            checked = checkedState.value,
            onCheckedChange = {
                checkedState.value = it
                onCheckedFilterChange(it, listOf(filterItem.name))
            },
            modifier = modifier
                .size(20.dp)
                .constrainAs(checkboxRef) {
                    top.linkTo(nameRef.top)
                    bottom.linkTo(nameRef.bottom)
                    start.linkTo(spacerRef.end)
                    end.linkTo(parent.end)
                    width = Dimension.preferredWrapContent
                },
            enabled = expandState.value,
            colors = checkboxColors(),
        )
    }
}
