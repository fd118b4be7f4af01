/*
 * Draws a rounded chip with the label background that reports a string when clicked. In the Box
 * modifier chain the outer padding comes before clickable and background, so that margin is
 * neither clickable nor coloured. The inner Text adds its own padding inside the chip.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BackgroundColors
import app.theme.TextColors

/** Rounded label; a click reports [tag] when present, otherwise [text]. */
@Composable
fun ClickableText(
    modifier:Modifier=Modifier,
    text:String,tag: String?=null,
    onClick:(String)->Unit){
    Box(
        modifier = modifier
            .padding(
                top = 8.dp,
                end = 4.dp,
                bottom = 8.dp,
            )
            .clickable {
                // A tag lets callers receive a value other than the shown text: for example, text
                // "Work" with tag "w1" reports "w1".
                if (tag != null)
                    onClick(tag)
                else
                    onClick(text)
            }
            .wrapContentSize()
            .background(BackgroundColors.label, RoundedCornerShape(30)),
        contentAlignment = Alignment.Center
    ) {
        // The explicit primary text colour overrides whatever content colour the surrounding theme
        // supplies.
        Text(text=text,modifier= Modifier
            .wrapContentSize()
            .padding(
                horizontal = 8.dp,
                vertical = 4.dp,
            ),
            color = TextColors.primary,
            fontSize = 15.sp,
            textAlign = TextAlign.Left)
    }
}
