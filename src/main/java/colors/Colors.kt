package colors

import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor

/*
 * The colour names the other versions' loading text and dots use (colors.*), mapped to the
 * program's colour for the same role in com.taldato.app.ui.features.theme.
 */
object TextColors { val Default = LabelColor.Light.secondary }
object DotColors { val Default = DefaultSystem.Light.gray }
