/*
 * Renders a stateless stepper row in which two round buttons flank the current count and report
 * count minus or plus one through onValueChange. The caller must store that value and recompose,
 * and the bounds only disable buttons without clamping.
 */
package com.taldato.app.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun Counter(
    count: Int, min: Int, max: Int,
    onValueChange: (Int) -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        OutlinedButton(
            onClick = { onValueChange(count - 1) },
            modifier = Modifier.size(32.dp),
            enabled = min < count,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            ComposableSingletonsCounterKt.lambda1(this)
        }

        // Of the 58dp width, 32dp goes to padding and 26dp to the text, so the buttons stay put as
        // the digit count changes.
        Label3(
            count.toString(),
            modifier = Modifier
                .width(58.dp)
                .padding(horizontal = 16.dp),
            textAlign = TextAlign.Center,
        )

        OutlinedButton(
            onClick = { onValueChange(count + 1) },
            modifier = Modifier.size(32.dp),
            enabled = max > count,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.White
            ),
            contentPadding = PaddingValues(0.dp),
        ) {
            ComposableSingletonsCounterKt.lambda2(this)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewCounter() {
    // Count starts at min, so the preview shows decrement disabled.
    Counter(
        count = 1, min = 1, max = 99,
        onValueChange = {},
    )
}
