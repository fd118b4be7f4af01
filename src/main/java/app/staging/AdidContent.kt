/*
 * Renders a titled section with the Adjust ADID, or a fallback message when it is null. When it is
 * present, a share icon button also appears. The button's click handler is an AdidLoader, which
 * reads the ADID from the Adjust SDK at click time rather than reusing the displayed value, and
 * passes it to the caller's callback.
 */
package app.staging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AdidContent(
    adid: String?,
    onAdidFetched: (String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            "ADID(Adjustの内部ID)",
            style = MaterialTheme.typography.subtitle1
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                adid ?: "取得できませんでした"
            )
            if (adid != null) {
                // Keyed on the callback, so the same loader is reused across recompositions until
                // a different callback arrives.
                IconButton(onClick = remember(onAdidFetched) {
                    AdidLoader(onAdidFetched)
                }) {
                    Icon(Icons.Default.Share, contentDescription = null)
                }
            }
        }
    }
}
