/*
 * Holds one opaque black and three translucent shades of a single grey, whose alpha falls from
 * 0x99 to 0x2E.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class LabelColor {
    class Light {
        /**
         * The lower-case names are the same colours under the names most callers use.
         */
        companion object {
            val Primary: Color = Color(0xFF000000)
            @get:JvmName("getPrimaryColor") val primary: Color get() = Primary
            val Secondary: Color = Color(0x993C3C43)
            @get:JvmName("getSecondaryColor") val secondary: Color get() = Secondary
            val Teriary: Color = Color(0x4D3C3C43)
            @get:JvmName("getTeriaryColor") val teriary: Color get() = Teriary
            /**
             * A second alias for Teriary under the spelling tertiary. Its own JvmName keeps the
             * getters of all four names for this colour distinct on the JVM.
             */
            @get:JvmName("getTertiaryColor") val tertiary: Color get() = Teriary
            val Quaternary: Color = Color(0x2E3C3C43)
        }
    }
}
