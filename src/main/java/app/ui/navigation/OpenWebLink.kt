package app.ui.navigation

import app.webview.navigateToWebView
import p3.w_2

class OpenWebLink(private val navigator: w_2) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The string is passed on unchanged; no prefix or trailing slash is added.
        navigator.navigateToWebView(it)
    }
}
