/*
 * Connects WebView chrome events to Compose state and activity launchers. Page progress is
 * published as a 0–1 fraction. A file chooser request becomes a content-type launch, and its
 * pending callback is kept in shared state. Geolocation prompts are answered by origin alone.
 */
package app.webview

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class TaldatoWebChromeClient(
    private val progressState: MutableState<Float>,
    private val fileLauncher: ManagedActivityResultLauncher<String, Uri>,
    private val fileCallback: MutableState<ValueCallback<Array<Uri>>?>,
) : WebChromeClient() {
    override fun onShowFileChooser(
        webView: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        // The WebView waits on this callback; keeping it in shared state lets the code that gets
        // the launcher's result deliver the chosen files.
        this.fileCallback.value = callback

        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val fileIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, params!!.acceptTypes)
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, params.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
        }
        Intent.createChooser(
            fileIntent,
            "pick image"
        ).putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            arrayOf(
                captureIntent
            )
        )

        // If params is null or its intent has no type, the launcher gets the wildcard type.
        val inputType = params?.createIntent()?.type ?: "*/*"
        fileLauncher.launch(inputType)

        // Returning true tells the WebView that the stored callback will be answered.
        return true
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // Access is granted only to matching origins, and the false retain flag stops the WebView
        // from remembering the decision.
        callback?.invoke(
            origin,
            isTaldatoOrigin(origin),
            false
        )
    }

    private fun isTaldatoOrigin(origin: String?): Boolean {
        val uri = origin?.let { Uri.parse(it) } ?: return false
        val host = uri.host?.lowercase() ?: return false
        return uri.scheme == "https" && (host == "taldato.com" || host.endsWith(".taldato.com"))
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        // WebView reports 0–100, so 45 becomes 0.45.
        progressState.value = newProgress.toFloat() / 100
    }
}
