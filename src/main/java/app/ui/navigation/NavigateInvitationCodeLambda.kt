/*
 * Navigates to the invitation-code route, which InvitationCodeRouteBuilder registers under the
 * same string.
 */
package app.ui.navigation

import androidx.navigation.NavHostController

class NavigateInvitationCodeLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigate("enter_invitation_code_route")
    }
}
