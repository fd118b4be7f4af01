/*
 * Maps the colour holder names used across the screens onto the program's theme palette, always
 * taking the light variants. Many holders point at the same palette entry, e.g. AccentColor.Main,
 * AppColors.primary and BrandColors.Primary are all CorporateColor.light, so changing a role's
 * colour means changing each holder that uses that role. Most holders are objects;
 * BackgroundColor, RatingColor and TextColor are classes with companion objects, which Kotlin
 * callers read the same way.
 */
package app.theme

import androidx.compose.ui.unit.dp
import com.taldato.app.ui.features.theme.CorporateColor
import com.taldato.app.ui.features.theme.CustomColor
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.FillColor
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SeparatorColor
import com.taldato.app.ui.features.theme.SystemBackground

/*
 * The colour names the other versions' screens use (app.theme.*), each mapped to the program's
 * colour for the same role in com.taldato.app.ui.features.theme.
 */
object AccentColor { val Main = CorporateColor.light; val color = CorporateColor.light; val Link = DefaultSystem.Light.blue; val Point = DefaultSystem.Light.orange }
object AccentColors { val Primary = CorporateColor.light }
object ActiveColors { val indicator = DefaultSystem.Light.green }
object InactiveColors { val indicator = LabelColor.Light.teriary }
/**
 * gray_1 and grey7 are the same palette grey under two names.
 */
object AppColors { val primary = CorporateColor.light; val Link = DefaultSystem.Light.blue; val cardBackground = SystemBackground.Light.primary; val gray_1 = DefaultSystem.Light.gray; val grey7 = DefaultSystem.Light.gray }
/**
 * A class with a companion object rather than an object; BackgroundColor.primary reads the same
 * from Kotlin either way.
 */
class BackgroundColor { companion object { val backgroundColor = SystemBackground.Light.primary; val primary = SystemBackground.Light.primary; val Secondary = SystemBackground.Light.secondary } }
/**
 * placeholder is the same quaternary fill as SurfaceColors.placeholder and
 * NeutralColors.badgeBackground.
 */
object BackgroundColors { val Default = SystemBackground.Light.primary; val Main = SystemBackground.Light.primary; val Surface = SystemBackground.Light.primary; val label = SystemBackground.Light.secondary; val placeholder = FillColor.Light.quaternary }
object BadgeBackgroundColor { val color = DefaultSystem.Light.red }
object BadgeTextColor { val color = SystemBackground.Light.primary }
object BaseColor { val White = SystemBackground.Light.primary }
object BaseColors { val content = SystemBackground.Light.primary }
object BorderColors { val Default = SeparatorColor.Light.NoTransparency }
object BrandColors { val Primary = CorporateColor.light }
object CardBackgroundColor { val color = SystemBackground.Light.primary }
object ChipColors { val content = LabelColor.Light.secondary }
/**
 * Dimens holds a spacing, not a colour: the 16.dp screen padding.
 */
object Dimens { val screenPadding = 16.dp }
object GrayColor { val Light = SeparatorColor.Light.NoTransparency; val Dark = LabelColor.Light.secondary }
object HighlightColors { val Background = CustomColor.Light.Red.Teriary }
object HolidayColors { val text = DefaultSystem.Light.red }
object IconColor { val Primary = CorporateColor.light }
object IconColors { val Tint = LabelColor.Light.secondary }
object LabelColors { val grey1 = LabelColor.Light.primary }
object LineColors { val border = SeparatorColor.Light.NoTransparency }
object LinkColor { val primary = DefaultSystem.Light.blue }
object NavigationBarColor { val Main = SystemBackground.Light.primary }
object NeutralColors { val primary = CustomColor.Light.Gray.primary; val secondary = LabelColor.Light.secondary; val text = LabelColor.Light.primary; val badgeBackground = FillColor.Light.quaternary }
object PrimaryColor { val Main = CorporateColor.light }
class RatingColor { companion object { val ratingColor1 = DefaultSystem.Light.orange } }
object RatingColors { val star = DefaultSystem.Light.orange }
object ReviewColors { val text = LabelColor.Light.secondary }
object SelectedDayColors { val background = CorporateColor.light }
object SubTextColor { val color = LabelColor.Light.secondary }
object SurfaceColor { val Main = SystemBackground.Light.primary }
object SurfaceColors { val placeholder = FillColor.Light.quaternary }
/**
 * primary is a getter that reads the palette on each access. JvmName gives it the JVM getter
 * getPrimaryColor, because Primary and primary would otherwise both compile to getPrimary and
 * clash.
 */
class TextColor { companion object { val Primary = LabelColor.Light.primary; @get:JvmName("getPrimaryColor") val primary get() = LabelColor.Light.primary; val Secondary = LabelColor.Light.secondary; val Tertiary = LabelColor.Light.tertiary; val title1Color = LabelColor.Light.primary; val title2Color = LabelColor.Light.secondary } }
/**
 * Same JvmName split as in TextColor, for the same clash between Primary and primary.
 */
object TextColors { val Primary = LabelColor.Light.primary; @get:JvmName("getPrimaryColor") val primary get() = LabelColor.Light.primary; val secondary = LabelColor.Light.secondary; val disabled = LabelColor.Light.tertiary }
object TodayColors { val border = CorporateColor.light }
