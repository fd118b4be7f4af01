/*
 * Three login states: logged in, in progress, and logged out.
 */
package app.model

enum class LoginStatus {
    Login,
    Processing,
    Logout,
}
