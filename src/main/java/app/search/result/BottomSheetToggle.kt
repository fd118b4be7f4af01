/*
 * Gives the screen a single back action. When the sheet is in any state other than hidden, it
 * launches a hide in the given scope and returns at once. onHidden runs only when the sheet is
 * already hidden.
 */
package app.search.result

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// シートが開いていれば閉じ、閉じていれば onHidden を呼ぶ
@OptIn(ExperimentalMaterialApi::class)
class BottomSheetToggle(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onHidden: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
            scope.launch { sheetState.hide() }
        } else {
            onHidden()
        }
    }
}
