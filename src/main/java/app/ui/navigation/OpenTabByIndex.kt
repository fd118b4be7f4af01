package app.ui.navigation

import app.search.reborn.navigateToSearchCondition
import androidx.navigation.NavHostController as w_2

class OpenTabByIndex(private val navigator: w_2) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        // The Int is forwarded as it is; no range check is made here.
        navigator.navigateToSearchCondition(value)
    }
}
