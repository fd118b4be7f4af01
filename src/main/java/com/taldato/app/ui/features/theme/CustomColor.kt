/*
 * Groups fixed Compose colours by hue, with one nested class per hue whose companion object holds
 * Primary, Secondary and, for most hues, Teriary. Callers read them statically, as in
 * CustomColor.Light.Red.Primary. Each value is an ARGB long, so the first byte is the alpha.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.ui.graphics.Color

class CustomColor {
    class Light {
        class Red {
            companion object {
                val Primary: Color = Color(0xFFFF0000)
                val Secondary: Color = Color(0xFFD10000)
                /**
                 * Same RGB as Primary with alpha 0x14, about 8% opacity, so it tints what lies
                 * beneath rather than covering it; Blue, Brown, Yellow and Green follow the same
                 * pattern.
                 */
                val Teriary: Color = Color(0x14FF0000)
            }
        }

        class Blue {
            companion object {
                val Primary: Color = Color(0xFF177EE5)
                val Secondary: Color = Color(0xFF1367BB)
                val Teriary: Color = Color(0x14177EE5)
            }
        }

        class Brown {
            companion object {
                val Primary: Color = Color(0xFFDA8119)
                val Secondary: Color = Color(0xFF7D500D)
                /**
                 * Lower-case alias with no backing field. The JvmName is required because its
                 * default getter name would clash on the JVM with the getter of Secondary.
                 */
                @get:JvmName("getSecondaryColor") val secondary: Color get() = Secondary
                val Teriary: Color = Color(0x14DA8119)
                @get:JvmName("getTeriaryColor") val teriary: Color get() = Teriary
            }
        }

        class Yellow {
            companion object {
                val Primary: Color = Color(0xFFEDD81B)
                val Secondary: Color = Color(0xFFC1AF06)
                val Teriary: Color = Color(0x14EDD81B)
            }
        }

        class Green {
            companion object {
                val Primary: Color = Color(0xFF30A108)
                val Secondary: Color = Color(0xFF3F7C19)
                val Teriary: Color = Color(0x1430A108)
            }
        }

        class PureWhite {
            companion object {
                val Primary: Color = Color(0xFFFFFFFF)
                val Secondary: Color = Color(0xFFF3F3F3)
            }
        }

        class Gray {
            companion object {
                val Primary: Color = Color(0xFF1C1C1E)
                /**
                 * Same alias pattern as in Brown.
                 */
                @get:JvmName("getPrimaryColor") val primary: Color get() = Primary
                val Secondary: Color = Color(0xFF0C0C0C)
            }
        }
    }
}
