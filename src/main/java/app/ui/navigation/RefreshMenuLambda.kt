/*
 * Calls navigateIfResumed on the stored controller and serves as the invitation-code screen's back
 * action.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class RefreshMenuLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateIfResumed()
    }
}
