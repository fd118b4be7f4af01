/*
 * Names the web view navigation route and its URL argument key.
 */
package com.taldato.app.ui.features.webview

import com.taldato.app.ui.NavigationDestination

object WebViewDestination : NavigationDestination {
    override val route: String = "webview_route"
    const val urlArg = "url"
}
