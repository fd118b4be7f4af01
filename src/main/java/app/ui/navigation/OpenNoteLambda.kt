/*
 * Opens one fixed note page in the web view, so changing the page means editing this URL.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView

class OpenNoteLambda(
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateToWebView("https://www.leisure-guide.example/note/4277/")
    }
}
