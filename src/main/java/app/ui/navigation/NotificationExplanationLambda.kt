/*
 * Navigates to the notification explanation route and applies OnboardingNavOptions to that
 * navigation.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import app.onboarding.OnboardingNavOptions

class NotificationExplanationLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        return navController.navigate(
            "notification_explanation_route",
            OnboardingNavOptions
        )
    }
}
