/*
 * Opens the search result screen by calling navigateToSearchResult with no arguments.
 */
package app.ui.navigation

import app.search.result.navigateToSearchResult
import androidx.navigation.NavHostController

class OpenSearch(private val navigator: NavHostController) : () -> Unit {
    override fun invoke() {
        navigator.navigateToSearchResult()
    }
}
