/*
 * Redraws FilterTitleText with the stored modifier, ignoring the passed changed value and sending
 * the stored flags ORed with 1 through updateChangedFlags.
 */
package app.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScreenTitleComposable(
    val modifier: Modifier,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        FilterTitleText(
            modifier,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
