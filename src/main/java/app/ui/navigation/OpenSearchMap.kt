/*
 * Opens the map search in the web view at "$searchPath/search/map/", using the path given at
 * construction.
 */
package app.ui.navigation

import com.taldato.app.ui.features.webview.navigateToWebView
import androidx.navigation.NavHostController

class OpenSearchMap(
    private val navigator: NavHostController,
    private val searchPath: String
) : () -> Unit {
    override fun invoke() {
        this.navigator.navigateToWebView("$searchPath/search/map/")
    }
}
