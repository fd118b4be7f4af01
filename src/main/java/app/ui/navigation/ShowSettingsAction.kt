/*
 * Callback that calls navigateToSearchResult on the given navigation controller when invoked.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import app.search.result.navigateToSearchResult

class ShowSettingsAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateToSearchResult()
    }
}
