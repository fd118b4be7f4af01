/*
 * Holds three opaque colours: white for Primary and Tertiary, and a light grey for Secondary. Each
 * is also reachable through a lower-case alias whose JvmName avoids a getter clash.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class SystemBackground {
    class Light {
        companion object {
            val Primary: Color = Color(0xFFFFFFFF)
            @get:JvmName("getPrimaryColor") val primary: Color get() = Primary
            val Secondary: Color = Color(0xFFF2F2F7)
            @get:JvmName("getSecondaryColor") val secondary: Color get() = Secondary
            val Tertiary: Color = Color(0xFFFFFFFF)
            @get:JvmName("getTertiaryColor") val tertiary: Color get() = Tertiary
        }
    }
}
