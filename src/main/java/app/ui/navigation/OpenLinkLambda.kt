package app.ui.navigation

import androidx.navigation.NavHostController
import app.webview.WebViewNavigator

class OpenLinkLambda(
    private val navController: NavHostController,
) : (String) -> Unit {
    override fun invoke(item: String) {
        // Same handling as OpenUrlLambda: the string is passed to WebViewNavigator unchanged.
        WebViewNavigator.open(navController, item)
    }
}
