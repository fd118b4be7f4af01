/*
 * Screen state; login status starts as Processing and controls whether viewing history is saved.
 */
package app.webview

import app.model.LoginStatus

data class WebViewUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
)
