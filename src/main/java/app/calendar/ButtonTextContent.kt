/*
 * Wraps a plain string in a row-scoped composable lambda that can serve as button content.
 */
package app.calendar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

fun ButtonTextContent(text:String): @Composable RowScope.() -> Unit = {
    Text(text=text)
}
