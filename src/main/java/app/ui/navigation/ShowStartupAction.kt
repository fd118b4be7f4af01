/*
 * Callback that calls navigateIfResumed on the given navigation controller when invoked.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class ShowStartupAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigateIfResumed()
    }
}
