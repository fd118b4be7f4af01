/*
 * Opens the search condition screen, handing the received integer straight to
 * navigateToSearchCondition.
 */
package app.ui.navigation

import app.search.reborn.navigateToSearchCondition
import androidx.navigation.NavHostController

class OpenTabByIndex(private val navigator: NavHostController) : Function1<Int, Unit> {
    override fun invoke(value: Int) {
        navigator.navigateToSearchCondition(value)
    }
}
