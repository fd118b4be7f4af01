/*
 * Draws a persona tab's label from the entry's persona display name at 12sp, cut to two lines with
 * an ellipsis when it runs longer.
 */
package app.ui.section

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

class PersonaTabTitleComposable(
    private val entry: Map.Entry<Int, PersonaTabsUiState>
) {
    @Composable
    operator fun invoke() {
        Text(
            text = entry.value.persona.displayName,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}
