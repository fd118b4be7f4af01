/*
 * Draws the search field's leading content: a back button followed by a label button. Its text
 * comes from the current filter's label resource. Both buttons call onBackClick, and their change
 * flags are taken by bit shifts from the stored changedFlags.
 */
package app.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.calendar.BackButton
import app.calendar.SearchLabelButton
import com.taldato.app.theme.AppColors

class TextFieldLabelComposable(
    val onBackClick: Function0<Unit>,
    val changedFlags: Int,
    val uiState: SearchFilterState,
    val modifier: Modifier
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Drawing is skipped only when the masked changed bits equal 2 and the composer reports
        // skipping.
        if ((changed and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            BackButton(
                onBackClick,
                composer,
                changedFlags shr 18 and 14
            )
            SearchLabelButton(
                stringResource(uiState.searchFilter.labelResId, composer),
                AppColors.labelColor,
                onBackClick,
                modifier,
                composer,
                changedFlags shr 12 and 896 or 48 or (changedFlags shl 9 and 7168),
                0
            )
        }
    }
}
