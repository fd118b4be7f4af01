package app.ui.navigation

import androidx.navigation.NavHostController
import app.webview.WebViewNavigator

class OpenUrlLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        // The string goes to WebViewNavigator unchanged; no base path or trailing slash is added.
        return WebViewNavigator.open(navController, item)
    }
}
