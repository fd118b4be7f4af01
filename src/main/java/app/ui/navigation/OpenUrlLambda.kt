/*
 * Forwards the given URL unchanged to navigateToWebView and returns what that call returns.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView

class OpenUrlLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        return navController.navigateToWebView(item)
    }
}
