/*
 * Opens a web view for a given URL. navigateToWebView packs the URL into the route's single query
 * argument, and webViewGraph reads it back for WebViewRoute.
 */
package com.taldato.app.ui.features.webview

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument

/**
 * Opens url in the web view; the url travels encoded as the route's query argument.
 */
fun NavController.navigateToWebView(url: String) {
    // Uri.encode escapes reserved characters, so ?, & and = in the target stay inside the one
    // argument. For example, a?b=c travels as a%3Fb%3Dc.
    this.navigate("${WebViewDestination.route}?${WebViewDestination.urlArg}=${Uri.encode(url)}")
}

fun webViewGraph(
    nestedGraphs: NavGraphBuilder,
    onClickWebViewBackButton: () -> Unit,
    onClickGoToTopButton: () -> Unit,
) {
    // The argument is a non-nullable string without a default; orEmpty still turns a missing
    // arguments bundle into an empty URL.
    nestedGraphs.composable(
        route = "${WebViewDestination.route}?${WebViewDestination.urlArg}={${WebViewDestination.urlArg}}",
        arguments = listOf(navArgument(WebViewDestination.urlArg) { type = NavType.StringType }),
    ) { backStackEntry ->
        WebViewRoute(
            url = backStackEntry.arguments?.getString(WebViewDestination.urlArg).orEmpty(),
            popBackStack = onClickWebViewBackButton,
            onClickGoToTopButton = onClickGoToTopButton,
        )
    }
}
