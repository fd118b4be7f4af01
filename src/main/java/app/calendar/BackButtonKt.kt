/*
 * Draws a small circular close-icon button that calls the supplied popBackStack lambda when
 * tapped. The button's content is a shared composable lambda that centres a white Close icon
 * inside a box filling the button.
 */
package app.calendar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BackButton(
    popBackStack: () -> Unit,
) {
    // The caller's lambda is passed straight through as onClick, so it runs once per tap with no
    // extra handling.
    IconButton(
        onClick = popBackStack,
        modifier = Modifier
            .padding(8.dp)
            .size(12.dp),
        content = BackIconWrapper
    )
}

/**
 * Defined once at file level and passed as the IconButton content, so every BackButton reuses the
 * same lambda instead of building a new one.
 */
private val BackIconWrapper: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Column(
            modifier = Modifier
                .clip(CircleShape)
                .padding(10.dp)
                .align(Alignment.Center)
        ) {
            // The icon is tinted white, so it needs a dark background behind it to be visible; the
            // content description is the label announced by accessibility services.
            Icon(Icons.Default.Close, contentDescription = "戻る", tint = Color.White)
        }
    }
}
