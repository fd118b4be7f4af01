/*
 * Shows a persona tab label: the entry value's persona displayName in 12sp text, cut off with an
 * ellipsis past two lines.
 */
package app.ui.section

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

@Composable
fun PersonaTabContent(persona: Map.Entry<Int, SearchPersonaTabsUiState>) {
    Text(
        text = persona.value.persona.displayName,
        fontSize = 12.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}
