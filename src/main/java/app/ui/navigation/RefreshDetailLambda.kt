/*
 * Calls navigateIfResumed on the stored controller, the same body as RefreshHomeLambda.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class RefreshDetailLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateIfResumed()
    }
}
