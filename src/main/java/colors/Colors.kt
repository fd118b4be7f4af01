package colors

import com.taldato.app.ui.features.theme.LabelColor

/*
 * The colour name the other versions' loading text uses (colors.*), mapped to the program's
 * colour for the same role in com.taldato.app.ui.features.theme.
 */
object TextColors { val Default = LabelColor.Light.secondary }
