package app.ui.navigation

import androidx.navigation.NavHostController
import com.taldato.app.webview.openWebView

class OpenTermsAction(
    private val navController: NavHostController,
    private val baseUrl: String
) : () -> Unit {
    override fun invoke() {
        // baseUrl must have no trailing slash, or the URL gets "//info/terms/".
        openWebView(navController, "$baseUrl/info/terms/")
    }
}
