/*
 * Callback that navigates the given controller to the fixed "location_explanation_route".
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class ShowLocationExplanationAction(private val navController: NavHostController) : () -> Unit {
    override fun invoke() {
        navController.navigate("location_explanation_route")
    }
}
