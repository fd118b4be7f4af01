package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class SystemBackground {
    class Light {
        companion object {
            val Primary: Color = Color(0xFFFFFFFF)
            val Secondary: Color = Color(0xFFF2F2F7)
            /**
             * Same value as Primary: opaque white.
             */
            val Tertiary: Color = Color(0xFFFFFFFF)
        }
    }
}
