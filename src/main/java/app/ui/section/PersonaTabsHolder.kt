/*
 * Shared title composable that shows text as ClickableText whose click goes to
 * EmptyStringConsumer.
 */
package app.ui.section

import androidx.compose.runtime.Composable

object PersonaTabsHolder {
    val titleContent: @Composable (String) -> Unit = { title ->
        ClickableText(text = title, onClick = EmptyStringConsumer)
    }
}
