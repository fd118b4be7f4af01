package com.taldato.app.ui.features.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Typed as a RowScope lambda so it can fill a Row-based content slot such as a Button's, rendering
 * white text with 16dp padding.
 */
private val closeButtonText: @Composable (RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(16.dp),
        text = "閉じる",
        fontSize = 15.sp,
        color = Color.White,
    )
}
