/*
 * Opens an item page in the web view, building its path from the stored route prefix.
 */
package app.ui.navigation

import com.taldato.app.ui.features.webview.navigateToWebView
import androidx.navigation.NavHostController

class OpenTicketItemAlt(
    private val navigator: NavHostController,
    private val routePrefix: String
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        // The segment depends only on whether the id contains "ticket". For example, "ticket9"
        // gives "$routePrefix/item/ticket/ticket9/".
        val param = if (id.contains("ticket")) {
            "ticket/$id"
        } else {
            "activity/$id"
        }
        navigator.navigateToWebView("$routePrefix/item/$param/")
    }
}
