/*
 * Frames screen content on a gradient backdrop. An outer Box paints the gradient edge to edge and
 * keeps its children below the status bar. An inner Scaffold, inset 20dp from the top with rounded
 * upper corners, hosts the caller's content.
 */
package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ScaffoldContent(content: @Composable (Modifier) -> Unit) {
    // The gradient spans pixels 0 to 1000; wider screens repeat the end colour past 1000, since
    // horizontalGradient clamps by default.
    val gradient =
        Brush.horizontalGradient(0f to Color(0xFFF44336), 1f to Color(0xFFF4BF36), startX = 0f, endX = 1000f)
    Box(
        modifier = Modifier
            .background(gradient)
            .fillMaxSize()
            .statusBarsPadding(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // Padding comes before clip, so the 20dp gap shows the gradient and only the Scaffold gets
        // rounded corners.
        Scaffold(
            modifier = Modifier
                .padding(top = 20.dp)
                .clip(RoundedCornerShape(18.dp, 18.dp, 0.dp, 0.dp)),
        ) {
            // The Scaffold's inner padding reaches content as a Modifier, which content has to
            // apply itself.
            content(Modifier.padding(it))
        }
    }
}
