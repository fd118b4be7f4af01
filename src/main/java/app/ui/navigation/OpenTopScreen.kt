package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTop
import androidx.navigation.NavHostController as w_2

/**
 * Each call runs navigateToTop on the navigator given at construction.
 */
class OpenTopScreen(private val navigator: w_2) : () -> Unit {
    override fun invoke() {
        navigator.navigateToTop()
    }
}
