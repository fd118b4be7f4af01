/*
 * Three login states: logged in, in progress, logged out.
 */
package com.taldato.app.model

enum class LoginStatus {
    Login,
    Processing,
    Logout
}
