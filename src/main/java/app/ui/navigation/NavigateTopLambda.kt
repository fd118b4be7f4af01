/*
 * Sends the controller to the top screen through the navigateToTop extension when invoked.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.top.navigateToTop

class NavigateTopLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToTop()
    }
}
