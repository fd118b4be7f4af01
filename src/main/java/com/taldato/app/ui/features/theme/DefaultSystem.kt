/*
 * Holds a flat set of opaque colours in one companion object, including a grey ramp that lightens
 * step by step from Gray to Gray06; a few hues also get a lower-case alias.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class DefaultSystem {
    class Light {
        companion object {
            val Red: Color = Color(0xFFFF3B30)
            /**
             * Each lower-case alias reads the upper-case value on every access. The JvmName keeps
             * its JVM getter from clashing with the getRed that both names would otherwise share.
             */
            @get:JvmName("getRedColor") val red: Color get() = Red
            val Orange: Color = Color(0xFFFF9500)
            @get:JvmName("getOrangeColor") val orange: Color get() = Orange
            val Yellow: Color = Color(0xFFFFCC00)
            val Green: Color = Color(0xFF34C759)
            @get:JvmName("getGreenColor") val green: Color get() = Green
            val Teal: Color = Color(0xFF5AC8FA)
            val Blue: Color = Color(0xFF007AFF)
            @get:JvmName("getBlueColor") val blue: Color get() = Blue
            val Indigo: Color = Color(0xFF5856D6)
            val Purple: Color = Color(0xFFAF52DE)
            val Pink: Color = Color(0xFFFF2D55)
            val Gray: Color = Color(0xFF8E8E93)
            @get:JvmName("getGrayColor") val gray: Color get() = Gray
            val Gray02: Color = Color(0xFFAEAEB2)
            val Gray03: Color = Color(0xFFC7C7CC)
            val Gray04: Color = Color(0xFFD1D1D6)
            val Gray05: Color = Color(0xFFE5E5EA)
            val Gray06: Color = Color(0xFFF2F2F7)
        }
    }
}
