/*
 * Redraws FilterOptionItem with the arguments stored at construction and ignores the changed value
 * it receives. The stored flags are ORed with 1 and passed through updateChangedFlags, while
 * defaultFlags is passed on as is.
 */
package app.filter

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.taldato.app.components.SearchFilter

class FilterSectionComposable(
    val section: FilterSection,
    val labels: List<String>,
    val selectedLabels: List<String>,
    val uiState: SearchFilterState,
    val onSelected: (Boolean, List<String>, SearchFilter) -> Unit,
    val countOption: Float,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        FilterOptionItem(
            section,
            labels,
            selectedLabels,
            uiState,
            onSelected,
            countOption,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
