/*
 * Opens search results for one leisure category by passing the received string as the leisure
 * argument.
 */
package app.ui.navigation

import app.search.result.navigateToSearchResult
import androidx.navigation.NavHostController

class OpenCategory(
    private val navigator: NavHostController
) : Function1<String, Unit> {
    override fun invoke(category: String) {
        navigator.navigateToSearchResult(leisure = category)
    }
}
