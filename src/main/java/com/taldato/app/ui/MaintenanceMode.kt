/*
 * Sealed state: Disable, or Enable carrying a url; when-branches over it stay exhaustive.
 */
package com.taldato.app.ui

sealed class MaintenanceMode {
    object Disable : MaintenanceMode()
    data class Enable(val url: String) : MaintenanceMode()
}
