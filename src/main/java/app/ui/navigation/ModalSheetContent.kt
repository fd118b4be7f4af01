package app.ui.navigation

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.calendar.LoginSignUpButtons
import app.model.AuthStore
import c.l_2
import c0.i3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ModalSheetContent(
    private val launcher: l_2<IntentSenderRequest, ActivityResult>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val bottomSheetState: i3_2
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Both buttons hand the request to the launcher first and only then start the sheet call
        // in scope, so that coroutine never delays the launcher call.
        LoginSignUpButtons(
            onSignUpClick = {
                launcher.a(
                    AuthStore.signUpRequest(
                        context
                    )
                )

                scope.launch {
                    bottomSheetState.c()
                }
            },
            onLoginClick = {
                launcher.a(AuthStore.loginRequest(context))
                scope.launch {
                    bottomSheetState.c()
                }
            }
        )
    }
}
