package app.model

import net.openid.appauth.AuthState

/**
 * Bundles an AppAuth AuthState with msid and accountId. With all defaults isLoggedIn is false,
 * because a new AuthState holds no token and both ids are null.
 */
data class LoginState(
    val authState: AuthState = AuthState(),
    val msid: String? = null,
    val accountId: String? = null,
) {
    // auth state usable and both ids present
    val isLoggedIn: Boolean
        get() =
            authState.authorizationException == null &&
                (authState.accessToken != null || authState.idToken != null) &&
                msid != null &&
                accountId != null
}
