/*
 * Renders a fully rounded text button with the label background and a single line of text. The
 * caller's modifier goes on the TextButton, while the inner Row fills the button's width and adds
 * fixed padding around the text.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BackgroundColors
import app.theme.TextColors

@Composable fun SearchLabelButton(
    text:String,
    color:Color = TextColors.primary,
    onClickSearchLabel:()->Unit,
    modifier:Modifier = Modifier
){
    // Only the background colour is overridden. The other button colours keep their ButtonDefaults
    // values, and the click is forwarded unchanged to the caller.
    TextButton(
        onClick = onClickSearchLabel,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = BackgroundColors.label,
        ),
        shape = CircleShape,
        modifier = modifier
    ){
        // The Row supplies its own horizontal and vertical padding on top of the button's default
        // content padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            // Long labels are cut to one line ending in an ellipsis, so they never wrap onto more
            // lines. The colour parameter defaults to the primary text colour.
            Text(
                text = text,
                color = color,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
