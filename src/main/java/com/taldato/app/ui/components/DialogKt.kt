/*
 * Shows a modal error alert with a title, body text and one OK button wired to the caller's
 * onClick.
 */
package com.taldato.app.ui.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable

@Composable
fun ErrorDialog(
    title: String,
    text: String,
    onClick: () -> Unit
) {
    // Dismiss requests do nothing, so the caller must stop showing the dialog from onClick.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onClick) {
                Text("OK")
            }
        },
        title = {
            Text(title)
        },
        text = {
            Text(text)
        }
    )
}
