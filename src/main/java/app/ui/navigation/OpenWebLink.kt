/*
 * Opens the given string unchanged in the web view, with no prefix, suffix or check added.
 */
package app.ui.navigation

import com.taldato.app.ui.features.webview.navigateToWebView
import androidx.navigation.NavHostController

class OpenWebLink(private val navigator: NavHostController) : Function1<String, Unit> {
    override fun invoke(it: String) {
        navigator.navigateToWebView(it)
    }
}
