/*
 * Holds a private composable row-content slot that draws a small grey circular progress indicator,
 * 20dp in size with a 2dp stroke, shaped to serve as button content.
 */
package app.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

internal object FilterComposables {

    private val buttonContent: @Composable RowScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(20.dp),
            color = AppColors.grey7,
            strokeWidth = 2.dp
        )
    }

}
