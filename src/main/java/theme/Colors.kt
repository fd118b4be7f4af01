/*
 * Gives screen code fixed colour names, each an alias for one colour constant from the app's theme
 * package. Every name here resolves to a Light variant and is set once, so these names do not
 * follow a dark system theme.
 */
package theme

import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.CustomColor
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.FillColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SeparatorColor
import com.taldato.app.ui.features.theme.SystemBackground

/*
 * The colour names the other versions' screens use (theme.*), each mapped to the program's colour
 * for the same role in com.taldato.app.ui.features.theme.
 */
object AppColor { val Primary = CorporateColor.light }
/**
 * buttonBackground is the same brand colour as AppColor.Primary, BrandColors.primary and
 * CursorColor.color, and buttonText is the same as the screen backgrounds, so button text shows in
 * background colour on brand colour.
 */
object AppColors { val LabelText = LabelColor.Light.secondary; val StarColor = DefaultSystem.Light.orange; val buttonBackground = CorporateColor.light; val buttonText = SystemBackground.Light.primary; val divider = SeparatorColor.Light.NoTransparency; val textLink = DefaultSystem.Light.blue; val textPrimary = LabelColor.Light.primary }
object BackgroundColors { val base = SystemBackground.Light.primary; val screen = SystemBackground.Light.primary }
object BrandColors { val primary = CorporateColor.light }
/**
 * This button text takes the system blue, as AppColors.textLink does, not the brand colour that
 * AppColors.buttonBackground uses.
 */
object ButtonTextColor { val primary = DefaultSystem.Light.blue }
object ContentColor { val primary = SystemBackground.Light.primary }
object SnackbarColor { val primary = CustomColor.Light.Gray.primary }
object CursorColor { val color = CorporateColor.light }
object EmptyStateColor { val color = LabelColor.Light.tertiary }
/**
 * The same red is the one colour here for an invalid state; an empty state only dims its label to
 * tertiary.
 */
object InvalidStateColor { val color = DefaultSystem.Light.red }
object IconColors { val primary = LabelColor.Light.secondary }
object NeutralColors { val strong = LabelColor.Light.primary; val subtle = FillColor.Light.quaternary }
object TextColors { val message = LabelColor.Light.secondary }
