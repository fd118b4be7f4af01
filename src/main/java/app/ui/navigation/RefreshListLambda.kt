/*
 * Calls navigateIfResumed on the stored controller, the same body as RefreshMenuLambda.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class RefreshListLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateIfResumed()
    }
}
