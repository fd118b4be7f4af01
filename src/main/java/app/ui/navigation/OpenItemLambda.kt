/*
 * Opens an item's page in the web view and picks the ticket or activity path from the item's
 * prefix.
 */
package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.ui.features.webview.navigateToWebView

class OpenItemLambda(
    private val navController: NavHostController,
    private val basePath: String,
) : (String) -> Unit {
    override fun invoke(item: String) {
        // For example, "ticket12" gives basePath/item/ticket/ticket12/ and "a9" gives
        // basePath/item/activity/a9/, so the prefix stays in the ID.
        val path = when {
            item.startsWith("ticket") -> "ticket/$item"
            else -> "activity/$item"
        }
        return navController.navigateToWebView("$basePath/item/$path/")
    }
}
