/*
 * Renders a dismissible banner: a bordered row with a message, an action button and a close icon.
 * The button only forwards taps to the caller's onClick. Whether the banner is closed is kept only
 * in this composable's remembered state, so the caller is not told when it closes.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.BaseColors
import app.theme.LineColors
import app.theme.NeutralColors
import com.taldato.app.R

@Composable
fun MessageButton(
    message: String,
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    var visible by remember { mutableStateOf(true) }
    // Once closed, nothing is emitted, so the border, outer padding and spacers all disappear
    // rather than leaving an empty outline.
    if (!visible) return
    // Padding is applied before border, so the outline sits 16dp inside the row's full width
    // rather than on its edge.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .border(1.dp, LineColors.border, RoundedCornerShape(8.dp)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the message whatever width the button, icon and spacers leave, so a long
        // message is cut with an ellipsis after two lines instead of pushing the button out of the
        // row.
        Text(
            text = message,
            modifier = Modifier
                .padding(16.dp)
                .weight(1f),
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        Spacer(modifier = Modifier.width(16.dp))
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = NeutralColors.primary,
                contentColor = BaseColors.content
            )
        ) {
            Text(text = buttonText, fontSize = 11.sp)
        }
        // The close icon below sets its 18dp size before padding and clickable, so the image is
        // drawn and taps are caught only in the inner 10dp square (18 minus 4 on each side).
        Spacer(modifier = Modifier.width(12.dp))
        // Tapping the close icon hides the message
        Image(
            painterResource(R.drawable.ic_outline_multiply_normal),
            contentDescription = null,
            modifier = Modifier
                .size(18.dp)
                .padding(4.dp)
                .clickable(onClick = { visible = false })
        )
        Spacer(modifier = Modifier.width(12.dp))
    }
}
