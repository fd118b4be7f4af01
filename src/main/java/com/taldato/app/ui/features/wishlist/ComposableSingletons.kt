/*
 * Holds one composable lambda for the wish list screen, built once as a field of this object and
 * shared. It draws a white 15sp text label with 16dp padding and can fill any RowScope content
 * slot.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletons {
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            modifier = Modifier.padding(16.dp),
            color = Color.White,
            fontSize = 15.sp,
            text = "遊びを探しに行く",
        )
    }
}
