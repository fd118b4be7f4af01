/*
 * Draws a tappable header row for one filter group and, while the group is open, a row for each
 * child under it. A child with no sub-items becomes a leaf FilterItem, and a child with sub-items
 * becomes another FilterExpandableListItem, so the tree is built by recursion. Each child gets its
 * checked and expanded flags by looking up its name in checkedItemNameList and expandNameList.
 * Each level adds one to indent. The same onCheckedFilterChange callback, enabled flag and padding
 * width go unchanged to every level.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.filter.FacetedNavigationV2ExpandableItem
import com.taldato.app.R

@Composable
fun FilterExpandableListItem(
    expandNameList: List<String>,
    filterItem: FacetedNavigationV2ExpandableItem,
    checkedItemNameList: List<String>,
    isChecked: Boolean,
    isExpanded: Boolean,
    isEnabled: Boolean,
    indent: Int = 0,
    onCheckedFilterChange: (Boolean, List<String>) -> Unit,
    padding: Float,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the open/closed toggle across configuration changes. isExpanded is
    // read only when no saved value exists, so a later change to that parameter does not open or
    // close a row that is already shown.
    val (expanded, setExpanded) = rememberSaveable { mutableStateOf(isExpanded) }
    // The remembered holder is overwritten with isChecked on every recomposition, so the parameter
    // always decides the value used by the colour lookups below.
    val (checked, setChecked) = remember { mutableStateOf(false) }
    setChecked(isChecked)
    val (enabled, setEnabled) = remember { mutableStateOf(true) }
    setEnabled(isEnabled)

    // With the Unit key this runs once, when the row enters composition. It sets the same
    // isChecked value that was already applied during composition.
    LaunchedEffect(Unit) {
        setChecked(isChecked)
    }

    // The chevron points up while the group is open and down while it is closed.
    val arrowImage = (if (expanded) {
        R.drawable.ic_outline_chevron_up_normal
    } else {
        R.drawable.ic_outline_chevron_down_normal
    })
    // Both the name colour and the count colour follow the checked state.
    val textColor = nameTextColor(checked)
    val textColor2 = countTextColor(checked)
    // The start padding is indent times 8 dp, so a row at indent 2 starts 16 dp in. Tapping
    // anywhere in the row toggles expanded. The caller's modifier goes to the texts and the
    // divider, not to this container.
    ConstraintLayout(modifier = Modifier
        .padding(start = (indent * 8).dp)
        .fillMaxWidth()
        .clickable { setExpanded(!expanded) }) {
        // The reference named memo holds the chevron icon, and arrow holds the divider.
        val (label, subLabelText, space, memo, arrow) = createRefs()

        // The name's width is capped at padding dp, so a long name wraps and does not push the
        // count and chevron out of the row.
        Text(
            modifier = modifier
                .constrainAs(label) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(subLabelText.start)
                    centerVerticallyTo(parent)
                }
                .widthIn(0.dp, padding.dp),
            text = filterItem.displayName,
            color = textColor,
            fontSize = 15.sp
        )

        Text(
            modifier = modifier.constrainAs(subLabelText) {
                top.linkTo(label.top)
                bottom.linkTo(label.bottom)
                start.linkTo(label.end)
                end.linkTo(space.start)
                // preferredWrapContent lets the count keep its natural width but shrink if the
                // constraints leave less room.
                width = Dimension.preferredWrapContent
                centerVerticallyTo(parent)
            },
            text = stringResource(R.string.search_filter_count, filterItem.count),
            color = textColor2,
            fontSize = 12.sp,
            maxLines = 1
        )

        // fillToConstraints stretches the spacer over whatever room is left between the count and
        // the chevron, which pushes the icon to the end of the row.
        Spacer(modifier = Modifier
            .constrainAs(space) {
                start.linkTo(subLabelText.end)
                end.linkTo(memo.start)
                width = Dimension.fillToConstraints
            })

        Icon(
            modifier = Modifier
                .size(12.dp)
                .constrainAs(memo) {
                    top.linkTo(label.top)
                    bottom.linkTo(label.bottom)
                    start.linkTo(space.end)
                    end.linkTo(parent.end)
                    width = Dimension.preferredWrapContent
                    centerVerticallyTo(parent)
                },
            painter = painterResource(id = arrowImage),
            contentDescription = null,
        )

        // The divider sits 16 dp below the name and spans the full width.
        FilterItemDivider(modifier
            .padding(top = 16.dp)
            .constrainAs(arrow) {
                top.linkTo(label.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            })
    }

    // Children are composed only while the group is open. Closing it removes them, and their saved
    // expansion state goes with them, so when the group is reopened they start again from
    // expandNameList.
    if (expanded) {
        for (item in filterItem.items) {
            // An empty items list marks a leaf.
            if (item.items.isEmpty()) {
                // The leaf gets depth indent + 1, so it lines up with sibling groups at the same
                // level.
                FilterItem(
                    checked = checkedItemNameList.contains(item.name),
                    enabled = isEnabled,
                    filterItem = item,
                    depth = indent + 1,
                    onCheckedFilterChange = onCheckedFilterChange,
                    spacing = padding
                )
            } else {
                FilterExpandableListItem(
                    expandNameList = expandNameList,
                    filterItem = item,
                    checkedItemNameList = checkedItemNameList,
                    isChecked = checkedItemNameList.contains(item.name),
                    isExpanded = expandNameList.contains(item.name),
                    isEnabled = isEnabled,
                    onCheckedFilterChange = onCheckedFilterChange,
                    indent = indent + 1,
                    padding = padding,
                )
            }
        }
    }
}
