/*
 * Opens the sort sheet by suspending on the shared state's show call.
 */
package app.search.result

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun ShowBottomSheet(
    sheetState: ModalBottomSheetState,
) {
    sheetState.show()
}
