/*
 * Sets a graphics layer's alpha from a shared boolean state: fully opaque when it is true, fully
 * transparent otherwise.
 */
package com.taldato.app.ui.features.wishlist

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

private class AppearanceGraphicsLayer(
    private val isShow: MutableState<Boolean>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = if (isShow.value) 1f else 0f
    }
}
