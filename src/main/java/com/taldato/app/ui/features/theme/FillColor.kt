/*
 * Holds four translucent greys whose alpha falls from 0x33 at Primary to 0x14 at Quaternary; only
 * Quaternary has a lower-case alias.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class FillColor {
    class Light {
        companion object {
            val Primary: Color = Color(0x33787880)
            val Secondary: Color = Color(0x29787880)
            val Teriary: Color = Color(0x1F767680)
            val Quaternary: Color = Color(0x14747480)
            @get:JvmName("getQuaternaryColor") val quaternary: Color get() = Quaternary
        }
    }
}
