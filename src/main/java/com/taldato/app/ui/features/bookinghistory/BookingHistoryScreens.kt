/*
 * Shows the booking-history screen, which depends on the user's login state. The route collects
 * the view model's UI state and paints the system bars white. It also registers one
 * activity-result launcher, so both login and signup send their results to
 * viewModel.onLoginResult. The stateless screen receives a LoginStatus, which is forced to
 * Processing while loading. It shows a dot loader, an embedded web view of the url, or a login
 * prompt, and then records a view of the BookingHistory screen.
 */
package com.taldato.app.ui.features.bookinghistory

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldato.app.model.Auth
import com.taldato.app.model.LoginStatus
import com.taldato.app.model.core.AppStatus
import com.taldato.app.ui.components.DotLoadingContent
import com.taldato.app.ui.components.Label1
import com.taldato.app.ui.features.login.Login
import com.taldato.app.ui.features.webview.EmbeddedWebView
import com.taldato.app.ui.util.TrackScreen
import com.taldato.app.ui.util.TrackScreenView
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * viewModel has a default yet sits before required parameters, so callers relying on that default
 * must name the later arguments.
 */
@Composable
internal fun BookingHistoryRoute(
    appStatus: AppStatus,
    viewModel: BookingHistoryViewModel = hiltViewModel(),
    modifier: Modifier,
    url: String,
    popBackStack: () -> Unit,
) {
    // collectAsState recomposes the route each time the view model emits a new state.
    val uiState: BookingHistoryUiState by viewModel.uiState.collectAsState()

    // Runs on every recomposition, so the white colour is reapplied to both the status and
    // navigation bars each time.
    rememberSystemUiController().apply {
        setSystemBarsColor(
            color = Color.White,
        )
    }

    // The context is read here during composition because the click lambdas below run outside
    // composition and cannot read LocalContext themselves.
    val context = LocalContext.current

    // Login and signup both report back through the same launcher
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult(),
        onResult = { result -> viewModel.onLoginResult(result = result) },
    )

    // Loading overrides the stored status. For example, isLoading true with loginStatus Login
    // still shows the dot loader, so the web view appears only after loading ends.
    BookingHistoryScreen(
        modifier = modifier,
        loginStatus = if (uiState.isLoading) LoginStatus.Processing else uiState.loginStatus,
        url = url,
        popBackStack = popBackStack,
        onClickLogin = { launcher.launch(Auth.createLoginRequest(context)) },
        onClickSignup = { launcher.launch(Auth.createSignupRequest(context)) },
    )
}

@Composable
fun BookingHistoryScreen(
    modifier: Modifier,
    loginStatus: LoginStatus,
    url: String,
    popBackStack: () -> Unit,
    onClickLogin: () -> Unit,
    onClickSignup: () -> Unit,
) {
    Box(modifier = modifier.statusBarsPadding()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Statuses other than the three handled here hit the else branch and leave the column
            // empty.
            when (loginStatus) {
                LoginStatus.Processing ->
                    DotLoadingContent()

                // The web view's own top bar is hidden, and its back navigation goes through
                // popBackStack.
                LoginStatus.Login ->
                    EmbeddedWebView(
                        url = url,
                        showTopBar = false,
                        popBackStack = popBackStack,
                    )

                LoginStatus.Logout -> Column(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        end = 24.dp,
                        top = 12.dp,
                    ),
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Label1("予約管理")
                    Login(
                        label = "あそびの計画を始められるように、ログインしてください。",
                        onClickLogin = onClickLogin,
                        onClickSignUp = onClickSignup,
                    )
                }

                else -> Unit
            }
        }
    }
    // This call sits outside the Box, so it runs whatever branch the status selects.
    TrackScreenView(
        screen = TrackScreen.BookingHistory,
    )
}
