/*
 * UI state for login; a new instance starts as LoginStatus.Processing.
 */
package app.login

import app.model.LoginStatus

data class LoginUiState (
    val loginStatus: LoginStatus = LoginStatus.Processing
)
