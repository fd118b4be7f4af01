package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class CorporateColor {
    companion object {
        /**
         * Same ARGB value as CustomColor.Light.Red.Primary: fully opaque red.
         */
        val Light: Color = Color(0xFFFF0000)

        /**
         * The same colour under the lower-case name most callers use.
         */
        @get:JvmName("getLightColor")
        val light: Color get() = Light
    }
}
