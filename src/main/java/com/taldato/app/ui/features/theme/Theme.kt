/*
 * Wraps UI content in a Material theme, picking the dark or light palette from a flag while
 * sharing one type scale and shape set. Both palettes set primary to the same corporate color, so
 * only Material's remaining default colors differ between modes.
 */
package com.taldato.app.ui.features.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

private val DarkColorPalette = darkColors(
    primary = CorporateColor.light,
)

private val LightColorPalette = lightColors(
    primary = CorporateColor.light,
)

/**
 * Material's default type scale.
 */
private val typography = Typography()

@Composable
fun TaldatoTheme(darkTheme: Boolean = false, content: @Composable () -> Unit) {
    // darkTheme defaults to false, so callers that omit it always get the light palette; nothing
    // here reads the system setting.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}

@Preview
@Composable
fun PreviewTaldatoTheme() {
    // Empty content, so the preview renders nothing visible beyond the theme wrapper.
    TaldatoTheme {

    }
}
