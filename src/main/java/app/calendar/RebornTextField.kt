/*
 * Builds a text field from BasicTextField and the material TextFieldDecorationBox so that the
 * start and end content padding can be chosen, while cursor, indicator and background colours
 * still come from the given TextFieldColors. One interaction source is shared by the input and the
 * decoration, so focus and press states drive the decoration's colours.
 */
package app.calendar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A material text field whose side padding the caller sets (RebornSearchBox uses none). */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RebornTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    horizontalPadding: Dp = 16.dp,
) {
    // The same remembered source goes to both BasicTextField and the decoration box; with separate
    // sources the decoration would never see the focus and would keep its unfocused colours.
    val interactionSource = remember { MutableInteractionSource() }
    // The cursor colour is the non-error one, and the decoration is always enabled, with no visual
    // transformation, label, placeholder or icons; start and end padding both equal
    // horizontalPadding, e.g. 0.dp puts the text at the field's edges.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        cursorBrush = SolidColor(colors.cursorColor(isError = false).value),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        interactionSource = interactionSource,
    ) { innerTextField ->
        TextFieldDefaults.TextFieldDecorationBox(
            value = value.text,
            innerTextField = innerTextField,
            enabled = true,
            singleLine = singleLine,
            visualTransformation = VisualTransformation.None,
            interactionSource = interactionSource,
            colors = colors,
            contentPadding = TextFieldDefaults.textFieldWithoutLabelPadding(start = horizontalPadding, end = horizontalPadding),
        )
    }
}
