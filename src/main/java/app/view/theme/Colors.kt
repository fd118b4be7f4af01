package app.view.theme

import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.CustomColor
import com.taldato.app.ui.features.theme.LabelColor

/*
 * The colour names the other versions' buttons use (app.view.theme.*), each mapped to the
 * program's colour for the same role in com.taldato.app.ui.features.theme (components/Button.kt).
 */
object AppColors { val Accent = CorporateColor.light; val Secondary = LabelColor.Light.secondary }
object ConfirmColors { val Background = CorporateColor.light }
object DefaultButtonColors { val Background = CustomColor.Light.Gray.primary }
object NoticeColors { val Background = CustomColor.Light.Brown.teriary; val Foreground = CustomColor.Light.Brown.secondary }
object PrimaryColors { val Primary = CorporateColor.light }
