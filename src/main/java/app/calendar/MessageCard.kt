/*
 * Draws a notice card: a material Card holding a padded row, with the tinted icon at the start and
 * a column of the bold title over the plain description beside it.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A card with the icon beside a bold title and its description (e.g. a campaign's notice). */
@Composable
fun MessageCard(modifier: Modifier = Modifier, title: String, description: String, icon: VectorIcon) {
    Card(modifier = modifier) {
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The icon's primaryColor goes through the Color constructor, and the null
            // contentDescription marks the icon as decorative, so accessibility services read only
            // the two texts.
            Icon(icon.imageVector, contentDescription = null, tint = Color(icon.primaryColor))
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(title, fontWeight = FontWeight.Bold)
                Text(description)
            }
        }
    }
}
