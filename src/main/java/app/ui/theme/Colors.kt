/*
 * Maps the colour names the section screens use onto light-palette theme colours. Every value here
 * is a getter, so each read goes back to the theme object and nothing is cached in these objects.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.FillColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground

/**
 * The colour names the section screens use, mapped to the program's theme colours.
 */
object BackgroundColors {
    val tabRow: Color get() = SystemBackground.Light.primary
}

object ContentColors {
    val accent: Color get() = CorporateColor.light
}

object AppColors {
    val placeholder: Color get() = FillColor.Light.quaternary
    val chip: Color get() = SystemBackground.Light.secondary
}

object TextColors {
    val primary: Color get() = LabelColor.Light.primary
}
