package app.ui.navigation

import app.search.result.navigateToSearchResult
import androidx.navigation.NavHostController as w_2

class OpenSearch(private val navigator: w_2) : () -> Unit {
    override fun invoke() {
        // Opens search results with the default arguments; no category is passed.
        navigator.navigateToSearchResult()
    }
}
