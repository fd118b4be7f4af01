/*
 * Draws a navigation item's label as an icon stacked above a single line of text, centred
 * horizontally. The colours and font weight switch on the selected flag. Because it is a
 * composable lambda over BoxScope, it can be passed to any slot that expects that type, and the
 * scope argument is left unused.
 */
package app.calendar

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import app.theme.TextColor

class BadgedBoxLabel(
    val state: NavigationItem,
    val selected: Boolean
) : @Composable
(BoxScope) -> Unit {
    @Composable
    override fun invoke(scope: BoxScope) {
        Column(
            modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon has no content description and is sized at 20dp. It is tinted with the
            // accent colour when selected and with the secondary text colour otherwise.
            Icon(
                painter = painterResource(state.icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (selected) AccentColor.Main else TextColor.Secondary
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A selected label is bold and uses the primary text colour. An unselected label gets
            // a null weight, which keeps the default. Either way the label is cut to one line and
            // ends in an ellipsis.
            Text(
                text = state.label,
                color = if (selected) TextColor.Primary else TextColor.Secondary,
                fontSize = 9.sp,
                fontWeight = if (selected) FontWeight.Bold else null,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
