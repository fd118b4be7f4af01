package app.ui.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

/**
 * Goes back one screen, but only while the current screen is resumed, so a second tap during the
 * screen change doesn't pop a further screen.
 */
fun NavController.navigateIfResumed() {
    if (currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
        popBackStack()
    }
}
