/*
 * Opens a base page in the web view. For example, id "42" navigates to "$basePath/base/42/", with
 * the trailing slash kept.
 */
package app.ui.navigation

import com.taldato.app.ui.features.webview.navigateToWebView
import androidx.navigation.NavHostController

class OpenBasePath(
    private val navigator: NavHostController,
    private val basePath: String
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        navigator
            .navigateToWebView("$basePath/base/$it/")
    }
}
