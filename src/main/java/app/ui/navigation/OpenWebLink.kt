package app.ui.navigation

import com.taldato.app.ui.features.webview.navigateToWebView
import androidx.navigation.NavHostController as w_2

class OpenWebLink(private val navigator: w_2) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The string is passed on unchanged; no prefix or trailing slash is added.
        navigator.navigateToWebView(it)
    }
}
