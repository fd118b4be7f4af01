/*
 * Draws announcements as a vertical stack of outlined buttons on a white strip with 12dp vertical
 * padding, and reports each tap to the caller by list position.
 */
package app.ui.section

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.calendar.OutlinedButtonWithIcons
import app.model.Announcement

@Composable
fun AnnouncementList(
    announcements: List<Announcement>,
    onClickAnnouncement: (Int) -> Unit
) {
    Column {
        // The weighted spacer takes whatever height the outer Column has left, which pushes the
        // button strip to the bottom of that space.
        Spacer(modifier = Modifier.weight(1f))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .padding(vertical = 12.dp)
            ) {
                // The callback receives the index, not the item, so the caller must look it up in
                // the same list. An empty list still draws the padded white strip.
                announcements.forEachIndexed { index, it ->
                    OutlinedButtonWithIcons(it.title, { onClickAnnouncement(index) })
                }
            }
        }
    }
}
