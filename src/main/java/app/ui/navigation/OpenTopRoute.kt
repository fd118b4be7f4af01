/*
 * Navigates to the fixed "top_route" destination using navigateToTopPopUpTo, which is imported
 * under the alias addTopDestination.
 */
package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTopPopUpTo as addTopDestination
import androidx.navigation.NavHostController

class OpenTopRoute(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.addTopDestination("top_route")
    }
}
