/*
 * Renders a labelled text field whose label and indicator colors follow a validation state, and
 * adds a row with an info icon and hint text beneath it when that state is Invalid. The caller
 * owns the text: value is what gets shown, and each edit goes to onValueChange, so the field
 * changes only when the caller passes the new string back in. isLast switches the field to
 * single-line mode.
 */
package app.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import theme.CursorColor
import theme.EmptyStateColor
import theme.InvalidStateColor

@Composable
fun PlanInputField(
    modifier: Modifier = Modifier,
    value: String,
    labelTitle: String,
    isLast: Boolean = false,
    validationState: UiState,
    onValueChange: (String) -> Unit
) {
    val isInvalid = validationState is UiState.Invalid
    val isEmpty = validationState is UiState.Empty

    // Used for the label text and the indicator line
    val borderColor = when {
        // Empty is checked before Invalid, and any other state falls through to dark gray.
        isEmpty -> EmptyStateColor.color
        isInvalid -> InvalidStateColor.color
        else -> Color.DarkGray
    }

    Column {
        // The modifier applies only to the TextField, not to the Column, so sizing or padding
        // passed in does not reach the message row below.
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            textStyle = TextStyle(fontSize = 16.sp),
            label = {
                Text(
                    text = labelTitle,
                    color = borderColor
                )
            },
            singleLine = isLast,
            colors = TextFieldDefaults.textFieldColors(
                cursorColor = CursorColor.color,
                focusedIndicatorColor = borderColor,
                unfocusedIndicatorColor = borderColor
            )
        )

        // This type check smart-casts validationState, so message can be read; a null message
        // shows an empty text next to the icon.
        if (validationState is UiState.Invalid) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null contentDescription, accessibility services treat the icon as
                // decoration and read only the message text.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.LightGray
                )
                Text(
                    color = Color.LightGray,
                    text = validationState.message ?: "",
                    fontSize = 12.sp
                )
            }
        }
    }
}
