/*
 * Lays out a vertically centred row of an optional leading icon, the text and an optional trailing
 * icon; each icon is skipped when its drawable id is null and is tinted with iconTint.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.ChipDefaults

@Composable
fun TextChip(
    modifier: Modifier = Modifier,
    leadingIcon: Int? = null,
    trailingIcon: Int? = null,
    text: String,
    padding: Float = 12f,
    fontSize: TextUnit = 12.sp,
    iconTint: Color = ChipDefaults.iconTint,
    textColor: Color = ChipDefaults.textColor,
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // The padding parameter sets the icon's square size, not a gap: the default 12f gives 12dp
        // icons.
        leadingIcon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(padding.dp),
                tint = iconTint
            )
        }
        // The text keeps its 8dp start gap even without a leading icon, so it is always indented
        // from the row's start.
        Text(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            color = textColor,
            fontSize = fontSize
        )
        // The trailing icon gets the same 8dp gap before it and the same size as the leading one.
        trailingIcon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(padding.dp),
                tint = iconTint
            )
        }
    }
}
