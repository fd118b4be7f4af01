/*
 * Opens the given string in the web view screen through navigateToWebView, passing it on
 * unchanged.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView

class OpenExternalLinkLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        navController.navigateToWebView(item)
    }
}
