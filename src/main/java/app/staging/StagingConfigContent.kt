/*
 * Shows an environment row with caller-supplied label text and a switch whose checked state
 * mirrors isStaging4 in the given UI state.
 */
package app.staging

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun StagingConfigContent(
    value: String,
    uiState: StagingConfigScreenUiState,
    onStagingToggle: () -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = "環境",
            style = MaterialTheme.typography.subtitle1
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = value
            )

            Switch(
                checked = uiState.isStaging4,
                onCheckedChange = remember(onStagingToggle) { { _: Boolean -> onStagingToggle() } }
            )
        }
    }
}
