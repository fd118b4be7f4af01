package app.calendar

import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LineColors

/** The line under a filter row, across the full width. */
@Composable
fun FilterItemDivider(modifier: Modifier = Modifier) {
    Divider(modifier = modifier, color = LineColors.border)
}
