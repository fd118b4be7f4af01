package app.ui.navigation

import com.taldato.app.ui.features.top.navigateToTopPopUpTo as addTopDestination
import androidx.navigation.NavHostController as w_2

class OpenTopRoute(private val navigator: w_2) : () -> Unit {
    override fun invoke() {
        // Always adds the fixed route top_route; this callback takes no input.
        navigator.addTopDestination("top_route")
    }
}
