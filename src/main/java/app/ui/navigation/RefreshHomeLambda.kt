/*
 * Calls navigateIfResumed on the stored controller, the same body as RefreshListLambda.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class RefreshHomeLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateIfResumed()
    }
}
