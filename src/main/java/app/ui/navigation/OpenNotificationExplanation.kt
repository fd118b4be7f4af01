/*
 * Navigates to the fixed "notification_explanation_route" destination through
 * navigateToTopPopUpTo, which is imported under the alias addTopDestination.
 */
package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTopPopUpTo as addTopDestination
import androidx.navigation.NavHostController

class OpenNotificationExplanation(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.addTopDestination("notification_explanation_route")
    }
}
