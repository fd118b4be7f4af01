package app.ui.navigation

import androidx.navigation.NavHostController
import app.webview.WebViewNavigator

class OpenExternalLinkLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        // Handled exactly as OpenLinkLambda: the string is passed to WebViewNavigator unchanged.
        WebViewNavigator.open(navController, item)
    }
}
