/*
 * Opens the top screen by calling navigateToTop on the held navigation controller.
 */
package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTop
import androidx.navigation.NavHostController

class OpenTopScreen(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.navigateToTop()
    }
}
