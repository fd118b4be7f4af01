package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class CorporateColor {
    companion object {
        /**
         * Same ARGB value as CustomColor.Light.Red.Primary: fully opaque red.
         */
        val Light: Color = Color(0xFFFF0000)
    }
}
