/*
 * Returns a composable lambda that shows the tag's title as text.
 */
package app.calendar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import app.model.Tag

internal fun PlaceholderContent(tag: Tag): @Composable () -> Unit = {
    Text(tag.title)
}
