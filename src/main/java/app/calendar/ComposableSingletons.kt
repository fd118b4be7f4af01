/*
 * Holds one shared composable lambda used as the content of a row-scoped text button.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Content of the cancel text button.
 */
object ComposableSingletons {
    /**
     * Created once and reused wherever passed, rendering a fixed label.
     */
    val textButtonLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "キャンセル"
        )
    }
}
