/*
 * Creates the screen's WebView from a Context. The view fills its parent and gets a
 * TaldatoWebViewClient and a TaldatoWebChromeClient, which write into the caller's loading,
 * progress and file-callback state. JavaScript and DOM storage are turned on, and then the
 * starting URL loads. Because the clients write those same state objects, UI that observes them
 * follows page progress with no further wiring.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.taldato.app.ui.features.webview.WebViewViewModel
import com.google.firebase.analytics.FirebaseAnalytics

class WebViewFactory(
    private val loadingState: MutableState<Boolean>,
    private val analytics: FirebaseAnalytics,
    private val viewModel: WebViewViewModel,
    private val permissionChecker: j7.e_2,
    private val activity: Activity,
    private val uiState: State<WebViewUiState>,
    private val loginLauncher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val progressState: MutableState<Float>,
    private val fileLauncher: ManagedActivityResultLauncher<String, Uri>,
    private val fileCallback: MutableState<ValueCallback<Array<Uri>>?>,
    private val url: String,
) : (Context) -> WebView {
    override fun invoke(context: Context): WebView {
        return WebView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )

            // The client gets the context passed to invoke, separate from the activity used for
            // the review flow.
            webViewClient = TaldatoWebViewClient(
                loadingState = loadingState,
                analytics = analytics,
                viewModel = viewModel,
                permissionChecker = permissionChecker,
                context = context,
                activity = activity,
                uiState = uiState,
                loginLauncher = loginLauncher,
            )

            webChromeClient = TaldatoWebChromeClient(
                progressState = progressState,
                fileLauncher = fileLauncher,
                fileCallback = fileCallback,
            )

            settings.run {
                domStorageEnabled = true
                javaScriptEnabled = true
                // Fixed at 100 percent, so the system font size does not rescale page text.
                textZoom = 100
                // Appends a fixed app token, after a space, to the default agent string.
                val customUserAgent = userAgentString + " " + "AppRequest/android2024.10"
                userAgentString = customUserAgent
            }

            // Loaded last, after both clients and the settings are in place, so the first page's
            // callbacks reach them.
            loadUrl(url)
        }
    }
}
