/*
 * When invoked with a WebView, it consumes pending back and reload requests from shared state. A
 * back request goes back in the WebView's history, or leaves the screen when no history remains.
 */
package app.webview

import android.webkit.WebView
import androidx.compose.runtime.MutableState

class WebViewBackReloadHandler(
    private val onBackPressed: () -> Unit,
    private val backRequested: MutableState<Boolean>,
    private val reloadRequested: MutableState<Boolean>,
) : (WebView) -> Unit {
    override fun invoke(webView: WebView) {
        if (backRequested.value) {
            // Each flag is reset before acting, so a request runs only once.
            backRequested.value = false
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                // webView に戻れるページが無ければ前画面に遷移する
                onBackPressed()
            }
        }
        if (reloadRequested.value) {
            reloadRequested.value = false
            webView.reload()
        }
    }
}
