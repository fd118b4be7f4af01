/*
 * Builds Compose screens for error and web-page states. showErrorWithButton fills the screen with
 * a centred column: an illustration above a row holding the message text and, only when a label is
 * given, an outlined button. showRefreshError and showWebPageWithClose each set the system bars to
 * white and wrap their content in a Surface padded clear of the status and navigation bars. The
 * first reuses showErrorWithButton with a retry label; the second overlays a close button on an
 * embedded web view.
 */
package app.errorscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taldato.app.R
import app.calendar.ErrorMessage
import com.taldato.app.ui.features.webview.EmbeddedWebView as WebViewScreen
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import theme.AppColors
import theme.BackgroundColors
import theme.TextColors

/**
 * Looks up the message text by its string resource id. onClick defaults to NoOpAction, so callers
 * that pass no buttonText need no handler, and the handler goes unused whenever buttonText is
 * null.
 */
@Composable
fun showErrorWithButton(message: ErrorMessage, buttonText: String? = null, onClick: () -> Unit = NoOpAction) {

    Column(
        modifier = Modifier.fillMaxSize().background(BackgroundColors.screen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.error_ballon),
            contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 60.dp)
        )

        // The message and the optional button share this row, so they sit side by side and are
        // centred as a group, with 48dp padding on every side.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(48.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(id = message.messageId),
                color = TextColors.message
            )
            // A null label skips the button entirely rather than drawing an empty one.
            buttonText?.let {
                OutlinedButton(
                    onClick = onClick,
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = AppColors.buttonBackground),
                    modifier = Modifier
                        .padding(bottom = 32.dp)
                ){
                    Text(
                        text = buttonText,
                        modifier = Modifier.padding(16.dp),
                        color = Color.White,
                        fontSize = 15.sp
                    )
                }
            }
        }
    }
}

@Composable
fun showRefreshError(
    message: ErrorMessage, onClickRefresh: () -> Unit
) {
    val systemUiController = rememberSystemUiController()
    // Keying remember on the controller keeps the same lambda across recompositions and rebuilds
    // it only if a different controller instance is returned.
    val setBarsColor = remember(systemUiController) { { systemUiController.setSystemBarsColor(color = Color.White) } }
    // SideEffect runs after every successful composition, so the bars are reset to white each time
    // this screen recomposes.
    SideEffect(setBarsColor)
    Surface(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        content = {
            Column {
                // The retry label is a fixed literal, not a string resource, and clicks go
                // straight to onClickRefresh.
                showErrorWithButton(
                    message,
                    buttonText = "タップして再試行",
                    onClick = onClickRefresh
                )
            }
        }
    )
}

@Composable
fun showWebPageWithClose(url: String, onClickClose: () -> Unit) {
    val systemUiController = rememberSystemUiController()
    val setBarsColor = remember(systemUiController) { { systemUiController.setSystemBarsColor(color = Color.White) } }
    SideEffect(setBarsColor)
    Surface(
        modifier = Modifier
            .statusBarsPadding()
            .navigationBarsPadding(),
        content = {
            Box {
                // The toolbar and progress indicator are turned off, so the page fills the padded
                // surface with no extra chrome.
                WebViewScreen(
                    url = url,
                    showToolbar = false,
                    showProgress = false
                )
                // Declared after the web view inside the Box, so it is drawn above the page,
                // anchored at bottom centre and lifted by 32dp.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    OutlinedButton(
                        onClick = onClickClose,
                        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = AppColors.buttonBackground),
                        modifier = Modifier.padding(bottom = 32.dp)
                    ) {
                        Text(
                            text = "閉じる",
                            fontSize = 15.sp,
                            color = Color(0xFFFFFFFF)
                        )
                    }
                }
            }
        }
    )
}
