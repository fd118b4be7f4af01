/*
 * Holds a code and a favourite flag, and run() forwards both to viewModel.updateFavorite.
 */
package app.ui.navigation

import com.taldato.app.ui.AppViewModel

class UpdateFavoriteCoroutine(
    private val viewModel: AppViewModel,
    private val isFavorite: Boolean,
    private val code: String
) {
    suspend fun run() {
        viewModel.updateFavorite(code, isFavorite)
    }
}
