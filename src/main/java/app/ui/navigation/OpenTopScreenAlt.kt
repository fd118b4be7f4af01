/*
 * Opens the top screen by calling navigateToTop on the stored controller.
 */
package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTop
import androidx.navigation.NavHostController

class OpenTopScreenAlt(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.navigateToTop()
    }
}
