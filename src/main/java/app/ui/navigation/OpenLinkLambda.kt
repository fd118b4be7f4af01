/*
 * Passes the given string unchanged to navigateToWebView, so it opens in the web view screen.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView

class OpenLinkLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        navController.navigateToWebView(item)
    }
}
