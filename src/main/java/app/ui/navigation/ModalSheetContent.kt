/*
 * Shows login and sign-up buttons inside a modal bottom sheet and wires each one to start an
 * authentication flow. A tap launches the request that AuthStore builds from the context through
 * the activity-result launcher. It then hides the sheet in a coroutine on the supplied scope,
 * because hide() suspends. Since invoke extends ColumnScope, it can only be called inside a
 * column's content.
 */
package app.ui.navigation

import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.calendar.LoginSignUpButtons
import app.model.AuthStore
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ModalSheetContent(
    private val launcher: ManagedActivityResultLauncher<IntentSenderRequest, ActivityResult>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val bottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun ColumnScope.invoke() {
        LoginSignUpButtons(
            onClickSignUp = {
                launcher.launch(
                    AuthStore.createSignupRequest(
                        context
                    )
                )

                scope.launch {
                    // The request goes to the launcher first, and the sheet is hidden afterwards.
                    bottomSheetState.hide()
                }
            },
            onClickLogin = {
                launcher.launch(AuthStore.createLoginRequest(context))
                scope.launch {
                    bottomSheetState.hide()
                }
            }
        )
    }
}
