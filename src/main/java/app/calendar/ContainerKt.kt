/*
 * Lays out the caller's content in a full-width horizontal row, centred vertically, with 16dp
 * padding on the top, end and bottom and 12dp at the start.
 */
package app.calendar

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Container(
	modifier: Modifier = Modifier,
	content: @Composable () -> Unit
) {
	// The caller's modifier comes first, so the fill and padding are chained after whatever it
	// already sets.
	Row(
		modifier = modifier
			.fillMaxWidth()
			.padding(
				start = 12.dp,
				top = 16.dp,
				end = 16.dp,
				bottom = 16.dp
			),
		verticalAlignment = Alignment.CenterVertically,
		content = { content() }
	)
}
