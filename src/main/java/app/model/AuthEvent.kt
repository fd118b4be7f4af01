/*
 * Closed set of two singleton authentication events, Login and Logout.
 */
package app.model

sealed class AuthEvent {
    object Login : AuthEvent()

    object Logout : AuthEvent()
}
