package com.taldato.app.model

import net.openid.appauth.AuthState

data class LoginState(
    val authState: AuthState = AuthState(),
    val msid: String? = null,
    val taldatoId: String? = null
) {
    /**
     * True only when authorization, msid and taldatoId are all present; any one missing means
     * logged out.
     */
    val isLogin: Boolean
        get() = (
            authState.isAuthorized &&
                msid != null &&
                taldatoId != null
        )

    val memberNumber: String?
        get() = authState.memberNumber
}
