package ui

import com.taldato.app.ui.features.theme.LabelColor

/*
 * The colour names the other versions' chips and icons use (ui.*), mapped to the program's
 * colours for the same roles in com.taldato.app.ui.features.theme.
 */
object ChipDefaults { val iconTint = LabelColor.Light.secondary; val textColor = LabelColor.Light.secondary }

/** ARGB longs, as VectorIcon takes them: DefaultSystem.Light.Orange and opaque white. */
object WarningColors { const val secondary: Long = 0xFFFF9500; const val tertiary: Long = 0xFFFFFFFF }
