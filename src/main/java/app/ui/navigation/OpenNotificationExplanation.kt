package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTopPopUpTo as addTopDestination
import androidx.navigation.NavHostController as w_2

class OpenNotificationExplanation(private val navigator: w_2) : () -> Unit {
    override fun invoke() {
        // Always adds the fixed route notification_explanation_route; this callback takes no
        // input.
        navigator.addTopDestination("notification_explanation_route")
    }
}
