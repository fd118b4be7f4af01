/*
 * Holds composable lambdas for the web view screen: one empty, one 16dp back icon and one 16dp
 * close icon drawn from vector drawables. Each is built once as a field of this single object and
 * shared by every caller.
 */
package com.taldato.app.ui.features.webview

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.taldato.app.R

internal object ComposableSingletons {
    /**
     * Draws nothing, for composable slots that must be filled but should show nothing.
     */
    val lambda1: @Composable () -> Unit = {}
    val lambda2: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_outline_chevron_left_normal),
            contentDescription = "Back",
        )
    }
    val lambda3: @Composable () -> Unit = {
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = ImageVector.vectorResource(R.drawable.ic_outline_multiply_normal),
            contentDescription = "Close",
        )
    }
}
