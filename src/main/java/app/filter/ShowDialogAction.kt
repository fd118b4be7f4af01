/*
 * No-argument action that sends the ShowDialog location-permission state to onEvent each time it
 * is invoked.
 */
package app.filter

import com.taldato.app.ui.features.location.LocationPermissionDrawState

internal class ShowDialogAction(
    private val onEvent: (LocationPermissionDrawState) -> Unit
) : () -> Unit {
    override operator fun invoke() {
        onEvent(LocationPermissionDrawState.ShowDialog)
    }
}
