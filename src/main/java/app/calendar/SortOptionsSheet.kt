/*
 * Lays out the sort sheet as a column: a header row with the label and the close button, then one
 * clickable radio row per sort key. The chosen key is reported by name through onClick. The sheet
 * keeps no state of its own, so the caller must pass the new key back as selectedSortKey for the
 * mark to move.
 */
package app.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import com.taldato.asoviewapp.models.ListSortKeysResponseSortKey

/**
 * The sort choices of the search result screen as a bottom-sheet list. The selected key is marked
 * (with no key selected, the first choice is); a tap reports the chosen key, the close button
 * dismisses the sheet.
 */
@Composable
fun SortOptionsSheet(
    searchOptions: List<ListSortKeysResponseSortKey>,
    selectedSortKey: String?,
    onClick: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // A null key falls back to the first option's name; with an empty list the result stays null
    // and no row is marked. A key that matches no option also leaves every row unmarked.
    val selected = selectedSortKey ?: searchOptions.firstOrNull()?.name
    // navigationBarsPadding keeps the last row above the system navigation bar, and the extra 16dp
    // below it leaves a gap after the last choice.
    Column(modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 16.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.sort_option_label),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            // The close button only calls onDismiss; it reports no key.
            IconButton(onClick = onDismiss) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        }
        // Rows follow the list's order. The whole row and its radio button both call onClick with
        // the same name, so a tap anywhere on the row chooses that key.
        searchOptions.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick(option.name) }
                    .padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = option.name == selected, onClick = { onClick(option.name) })
                Text(text = option.displayName, fontSize = 14.sp)
            }
        }
    }
}
