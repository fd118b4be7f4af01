/*
 * Picks the colours for filter rows: theme colours for the checkbox, and text colours that switch
 * to the primary colour while a row is checked.
 */
package app.calendar

import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.PrimaryColor
import app.theme.SurfaceColor
import app.theme.TextColor

@Composable
fun checkboxColors(): CheckboxColors {
    return CheckboxDefaults.colors(
        checkedColor = PrimaryColor.Main,
        uncheckedColor = TextColor.Primary,
        checkmarkColor = SurfaceColor.Main,
    )
}

/**
 * An unchecked count uses the tertiary text colour, while an unchecked name uses the primary text
 * colour.
 */
fun countTextColor(isChecked: Boolean): Color {
    return if (isChecked) {
        PrimaryColor.Main
    } else {
        TextColor.Tertiary
    }
}

fun nameTextColor(isChecked: Boolean): Color {
    return if (isChecked) {
        PrimaryColor.Main
    } else {
        TextColor.Primary
    }
}
