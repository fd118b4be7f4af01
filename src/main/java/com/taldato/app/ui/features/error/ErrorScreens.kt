/*
 * Compose screens for two cases: a maintenance page loaded from a URL, with a close button on top,
 * and a generic error view with an optional retry button. Both public screens set the status and
 * navigation bars to white from a SideEffect, and pad their Surface so content stays clear of
 * those bars. ErrorScreen puts its whole body into ErrorContent and gives it a retry label, so the
 * retry button appears. ErrorContent can also be used alone, and then it shows no button. The
 * previews render each screen with no-op callbacks.
 */
package com.taldato.app.ui.features.error

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.taldato.app.R
import com.taldato.app.ui.components.ErrorMessage
import com.taldato.app.ui.features.theme.DefaultSystem
import com.taldato.app.ui.features.theme.LabelColor
import com.taldato.app.ui.features.theme.SystemBackground
import com.taldato.app.ui.features.webview.EmbeddedWebView
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Typed as a RowScope content lambda so it fits OutlinedButton's content slot directly; it gives
 * white text on the gray button background set below.
 */
private val closeButtonText: @Composable (RowScope.() -> Unit) = {
    Text(
        modifier = Modifier.padding(16.dp),
        text = "閉じる",
        fontSize = 15.sp,
        color = Color.White,
    )
}

@Composable
fun MaintenanceScreen(
    url: String,
    onClickClose: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    // SideEffect runs after every successful composition, so the white bar colour is applied again
    // each time this screen recomposes.
    SideEffect {
        systemUiController.setSystemBarsColor(color = Color.White)
    }
    // Status bar and navigation bar padding keep the web view and the button out from under the
    // system bars.
    Surface(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // Box draws its children in order, so the button box declared after the web view is drawn
        // on top of the page.
        Box {
            // With the top bar, progress indicator and pull-to-refresh turned off, only the page
            // content fills the area.
            EmbeddedWebView(
                url = url,
                showTopBar = false,
                showProgress = false,
                pullToRefresh = false,
            )

            // Aligned within the outer Box, so the close button sits at the bottom centre of the
            // web view area, 32dp above its edge.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                OutlinedButton(
                    modifier = Modifier.padding(bottom = 32.dp),
                    onClick = onClickClose,
                    colors = ButtonDefaults.buttonColors(backgroundColor = DefaultSystem.Light.Gray),
                    content = closeButtonText,
                )
            }
        }
    }
}

@Composable
fun ErrorScreen(
    errorMessage: ErrorMessage,
    onClickRetry: () -> Unit,
) {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setSystemBarsColor(color = Color.White)
    }
    Surface(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Column {
            // Passing a non-null retryMessage makes ErrorContent show the retry button, which
            // calls onClickRetry.
            ErrorContent(
                errorMessage = errorMessage,
                retryMessage = "タップして再試行",
                onRetry = onClickRetry,
            )
        }
    }
}

/**
 * Fills the available space and centres three parts down the screen: the error image, the resolved
 * message text, and a button that appears only when retryMessage is not null. With the defaults,
 * no button shows and onRetry is never used.
 */
@Composable
fun ErrorContent(
    errorMessage: ErrorMessage,
    retryMessage: String? = null,
    onRetry: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SystemBackground.Light.Primary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.error_ballon),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(48.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Center,
        ) {
            // messageId is resolved with stringResource, so it must name an existing string
            // resource, or the lookup fails while composing.
            Text(
                text = stringResource(errorMessage.messageId),
                color = LabelColor.Light.Secondary
            )
        }

        // The label text is the button's only source of its caption; for example, ErrorScreen
        // passes its retry string, and that exact string becomes the button text that calls
        // onRetry.
        retryMessage?.let {
            OutlinedButton(
                modifier = Modifier.padding(bottom = 32.dp),
                onClick = onRetry,
                colors = ButtonDefaults.buttonColors(backgroundColor = DefaultSystem.Light.Gray),
            ) {
                Text(
                    modifier = Modifier.padding(16.dp),
                    text = it,
                    color = Color.White,
                    fontSize = 15.sp,
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewErrorScreen() {
    ErrorScreen(
        errorMessage = ErrorMessage.of(R.string.error_message_offline),
        onClickRetry = {},
    )
}

@Preview(showBackground = true)
@Composable
fun PreviewMaintenanceScreen() {
    // The maintenance preview loads this example URL through EmbeddedWebView.
    MaintenanceScreen(
        url = "https://maintenance.app.example/",
        onClickClose = {},
    )
}
