package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTop
import androidx.navigation.NavHostController as w_2

/**
 * Behaves like OpenTopScreen: each call runs navigateToTop on the stored navigator.
 */
class OpenTopScreenAlt(private val navigator: w_2) : () -> Unit {
    override fun invoke() {
        navigator.navigateToTop()
    }
}
