/*
 * Builds the top bar's navigation slot: a close icon button that runs the given click handler, or
 * nothing when showIcon is false.
 */
package app.webview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

fun TopBarNavigationIcon(
    showIcon: Boolean,
    onIconClick: () -> Unit,
): @Composable RowScope.() -> Unit = {
    if (showIcon) {
        // remember, keyed on onIconClick, reuses the same click lambda until a different handler
        // is passed.
        IconButton(onClick = remember(onIconClick) { { onIconClick() } }) {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = stringResource(android.R.string.ok),
            )
        }
    }
}
