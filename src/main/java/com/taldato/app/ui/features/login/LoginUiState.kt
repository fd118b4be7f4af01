/*
 * Holds the login screen's state, starting in LoginStatus.Processing.
 */
package com.taldato.app.ui.features.login

import com.taldato.app.model.LoginStatus

data class LoginUiState(
    val loginStatus: LoginStatus = LoginStatus.Processing,
)
