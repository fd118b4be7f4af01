/*
 * Maintenance state: either disabled, or enabled with a URL attached.
 */
package app.ui.navigation

sealed class MaintenanceMode {

    object Disabled : MaintenanceMode()

    data class Enable(
        val url: String,
    ) : MaintenanceMode()
}
