/*
 * Registers the invitation-code screen on a navigation graph under the same route string that
 * NavigateInvitationCodeLambda navigates to. ScreenContentLambda renders the screen with the
 * stored modifier and a back callback that calls navigateIfResumed.
 */
package app.ui.navigation

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.invitation.ScreenContentLambda

class InvitationCodeRouteBuilder(
    private val modifier: Modifier,
    private val navController: NavHostController,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(builder: NavGraphBuilder) {
        // Built once per graph build, so every visit to this route shares one callback.
        val onBack = RefreshMenuLambda(navController)
        builder.composable("enter_invitation_code_route") {
            return@composable ScreenContentLambda(
                modifier,
                onBack
            ).invoke(it)
        }
    }
}
