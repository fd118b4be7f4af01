/*
 * Sealed app status with two singleton states, active and offline.
 */
package com.taldato.app.model.core

sealed class AppStatus {
    object Active : AppStatus()
    object Offline : AppStatus()
}
