/*
 * Draws a clickable column, centred both ways, with an image above a link-coloured label, serving
 * as a "check more" tile. The caller supplies the click action and may pass its own modifier,
 * which comes before this tile's sizing, padding and click handling.
 */
package app.calendar

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import theme.AppColors

@Composable
fun checkMoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here: the 288dp minimum height includes the 24dp padding, and
    // clickable is applied inside the padding, so taps on the padded margin do not fire onClick.
    Column(
        modifier = modifier
            .defaultMinSize(minHeight = 288.dp)
            .padding(24.dp)
            .clickable(onClick = onClick),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.img_check_more),
            contentDescription = "chevron forward",
        )
        // Fixed 16dp gap between the image and the label.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.check_more),
            color = AppColors.textLink,
            fontSize = 16.sp,
        )
    }
}
