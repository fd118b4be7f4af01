/*
 * A no-argument callback that passes a fixed FAQ address to the controller's navigateToWebView
 * extension.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView as openWebView

class OpenFaqAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        navController.openWebView("https://faq.help.example/")
    }
}
