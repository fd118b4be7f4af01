/*
 * Lays out strings as tappable chips that, while collapsed, show only as many items as the index
 * handed back by ExpandableItems (at least one), followed by a chevron. The expansion flag is
 * local remembered state. The limit effect, the slicing of items and the chevron branch all read
 * it, and the chevron's handler receives it. ClickableText is the chip drawn for measuring.
 */
package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.rememberAnalytics
import app.ui.theme.AppColors
import app.ui.theme.TextColors
import app.ui.section.KeywordLimitEffect as ExpandableItemEffect
import app.ui.section.KeywordFlowContent as ExpandableItemContent
import com.taldato.app.R

@OptIn(ExperimentalComposeUiApi::class, ExperimentalLayoutApi::class)
@Composable
fun ExpandableItemList(
    modifier: Modifier = Modifier,
    items: List<String>,
    onClickItem: (String) -> Unit,
) {
    val analyticsLogger = rememberAnalytics()
    val keyboardController = LocalSoftwareKeyboardController.current
    // Starts collapsed. It is remembered without a key, so the flag survives recomposition even
    // when items changes.
    val isExpanded = remember { mutableStateOf(false) }
    val itemSpacedDp = 8.dp
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Receives the list, the chip gap, the literal 2 and a measuring chip whose click does
        // nothing. The trailing lambda's index is the collapsed item count, and the launched
        // effect restarts whenever that index changes.
        ExpandableItems(
            items,
            itemSpacedDp,
            2,
            { item -> ClickableText(text = item, onClick = {}) },
        ) { index ->

            LaunchedEffect(index) { ExpandableItemEffect(items, index, isExpanded) }
            // 展開時は全件、展開されていない場合は収まる件数（最低1件）だけを出力する
            val showItems = if (isExpanded.value) {
                items
            } else {
                // With 5 items, an index of 3 keeps the first 3. An index of 0 still keeps 1, and
                // an index above 5 keeps all 5 because take stops at the list size.
                items.take(index.coerceAtLeast(1))
            }

            // Weight 1f gives the chips the width left after the trailing spacer and chevron.
            FlowRow(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.spacedBy(itemSpacedDp),
            ) {
                ExpandableItemContent(showItems, onClickItem)
            }

            if (!isExpanded.value) {
                Spacer(modifier = Modifier.width(12.dp))
                // Shown only while collapsed. Each tap calls the function returned by
                // SelectContentClick, which is built from the logger, the keyboard controller and
                // the flag.
                Icon(
                    modifier = Modifier
                        .clickable { SelectContentClick(analyticsLogger, keyboardController, isExpanded)() }
                        .padding(vertical = 8.dp)
                        .size(12.dp)
                        .wrapContentWidth(Alignment.End),
                    painter = painterResource(id = R.drawable.ic_outline_chevron_down_normal),
                    contentDescription = "chevron down",
                )
            } else {
                // Keeps the same 12dp trailing gap once expanded, with no chevron.
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}

/**
 * A pill-shaped chip that passes its own text to onClick when tapped.
 */
@Composable
fun ClickableText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: (String) -> Unit,
) {
    // Padding comes before clickable and background, so the outer margin is neither tappable nor
    // filled. The 30 percent rounded fill covers only the text and its inner padding.
    Box(
        modifier = modifier
                .padding(start = 0.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
                .clickable { onClick(text) }
                .wrapContentSize()
                .background(AppColors.chip, RoundedCornerShape(30)),
        contentAlignment = Alignment.CenterEnd,
    ) {
        Text(
            text = text,
            modifier = Modifier
                .wrapContentSize()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            color = TextColors.primary,
            fontSize = 15.sp,
            textAlign = TextAlign.Left,
        )
    }
}
