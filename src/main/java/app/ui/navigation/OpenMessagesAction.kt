/*
 * Callback that opens the web view at baseUrl plus "/member/message/". A baseUrl ending in a slash
 * gives a doubled slash.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView as openWebView

class OpenMessagesAction(
    private val navController: NavHostController,
    private val baseUrl: String
) : () -> Unit {

    override fun invoke() {
        navController.openWebView("$baseUrl/member/message/")
    }
}
