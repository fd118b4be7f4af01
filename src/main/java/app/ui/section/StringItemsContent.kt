/*
 * Emits itemContent once per string, in list order; an empty list emits nothing.
 */
package app.ui.section

import androidx.compose.runtime.Composable

@Composable
fun StringItemsContent(
    items: List<String>,
    itemContent: @Composable (String) -> Unit,
) {
    items.forEach { item -> itemContent(item) }
}
