/*
 * Holds web view screen state; login status starts as Processing.
 */
package com.taldato.app.ui.features.webview

import com.taldato.app.model.LoginStatus

data class WebViewUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
)
