/*
 * Shows a web page at full width below the status bar and reports a screen view. The route
 * function sets the system bars to white, then hands its arguments to the screen. The screen hosts
 * the embedded web view without its toolbar.
 */
package com.taldato.app.ui.features.planviewedhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController

import com.taldato.app.ui.features.webview.EmbeddedWebView
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.google.accompanist.systemuicontroller.rememberSystemUiController

@Composable
fun PlanViewedHistoryRoute(
    modifier: Modifier,
    url: String,
    popBackStack: () -> Unit,
    navController: NavHostController
) {
    val systemUiController = rememberSystemUiController()
    // This runs in the composable body, so the colour is applied again on every recomposition of
    // the route.
    systemUiController.setSystemBarsColor(Color.White)
    PlanViewedHistoryScreen(modifier, url, popBackStack, navController)
}

@Composable
fun PlanViewedHistoryScreen(
    modifier: Modifier,
    url: String,
    popBackStack: () -> Unit,
    navController: NavHostController
) {
    Box(modifier.statusBarsPadding(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // With the toolbar hidden, the web view's back callback is wired straight to
            // popBackStack.
            EmbeddedWebView(
                url = url,
                showToolbar = false,
                onBackClick = popBackStack
            )
        }
    }
    // Reports this screen to tracking under the PlanViewedHistory entry.
    TrackScreenView(screen = TrackScreen.PlanViewedHistory)
}
