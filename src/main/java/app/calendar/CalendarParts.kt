package app.calendar

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.TextColors

/** The "year month" heading over a month grid, styled like the program's calendar heading. */
@Composable
fun MonthTitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, color = TextColors.primary, fontSize = 17.sp, fontWeight = FontWeight.Bold)
}
