package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.webview.openWebView

/**
 * Implements () -> Unit so it can be passed as a plain callback.
 */
class OpenFaqAction(
    private val navController: NavHostController
) : () -> Unit {
    override fun invoke() {
        openWebView(navController, "https://faq.help.example/")
    }
}
