package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

/**
 * Holds one opaque grey and one translucent grey at alpha 0x5C, the latter on a darker base.
 */
class SeparatorColor {
    class Light {
        companion object {
            val NoTransparency: Color = Color(0xFFC6C6C8)
            val WithTransparency: Color = Color(0x5C3C3C43)
        }
    }
}
