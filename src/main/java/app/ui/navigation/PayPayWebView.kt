/*
 * Hosts a navigation graph with a single destination that shows the PayPay web view content. That
 * route can be reached through two deep links, the ticket and activity redirect URLs built by
 * PayPayPayment. It declares six string arguments that a matching deep link can fill. Back on this
 * screen finishes the hosting activity instead of popping the back stack.
 */
package app.ui.navigation

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink

@Composable
fun PayPayWebView() {
    // Null when the composition's context is not an Activity, and in that case back does nothing.
    val activity: Activity? = LocalContext.current as? Activity
    val navHostController = rememberNavController()
    NavHost(
        navHostController,
        "webview_for_paypay",
    ) {
        // Must match the start destination passed to NavHost above, or the graph has no start
        // route to show.
        val webViewPaypayRoute = "webview_for_paypay"
        // A URI matching either redirect pattern opens this one destination.
        val list =
            listOf(navDeepLink(TicketDeepLinkBuilder), navDeepLink(ActivityDeepLinkBuilder))
        val finishActivity = FinishActivityLambda(activity)
        composable(
            route = webViewPaypayRoute,
            arguments = listOf(
                navArgument("merchantPaymentId") { type = NavType.StringType },
                navArgument("planCode") { type = NavType.StringType },
                navArgument("ticketTypeCode") { type = NavType.StringType },
                navArgument("channelCode") { type = NavType.StringType },
                navArgument("type") { type = NavType.StringType },
                navArgument("version") { type = NavType.StringType },
            ),
            deepLinks = list,
            content = {
                BackStackEntryRouteContent(
                    onBack = finishActivity
                )(it)
            }
        )
    }
}
