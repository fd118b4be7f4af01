/*
 * A no-argument callback that opens baseUrl plus "/info/terms/"; if baseUrl ends with a slash, the
 * address gets a double slash.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView as openWebView

class OpenTermsAction(
    private val navController: NavHostController,
    private val baseUrl: String
) : () -> Unit {
    override fun invoke() {
        navController.openWebView("$baseUrl/info/terms/")
    }
}
