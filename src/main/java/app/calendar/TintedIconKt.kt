/*
 * Draws an empty box in the navigation bar colour, with its size set by the caller's modifier.
 */
package app.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.NavigationBarColor

@Composable
fun TintedIcon(modifier: Modifier) {
    // The navigation bar padding comes before the background, so the inset area itself is left
    // uncoloured.
    Box(
        modifier = modifier
            .navigationBarsPadding()
            .background(NavigationBarColor.Main)
    )
}
